/*
 * Shows message summaries in a RecyclerView, one row per MessageModel, and handles each row's
 * actions. onCreateViewHolder inflates the row, ViewHolder.onBind fills it from the model, and
 * onBindViewHolder attaches listeners that expand or collapse the row, open the alert screen, open
 * the reply screen, or confirm and delete the message. Expanded state is kept on the model through
 * setExpend, so a recycled row is redrawn by onBind in the state the user left it. A delete posts
 * to the server and, on success, removes the item from the list, redraws the adapter and shows
 * tvMsg once the list is empty.
 */
package priviria.app.com.priviria.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.RecommendedActivity;
import priviria.app.com.priviria.activity.ReplyMessageActivity;
import priviria.app.com.priviria.model.MessageModel;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;
import priviria.app.com.priviria.views.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * The caller's list is stored as is, so removals in deleteMessage also change the caller's
     * list.
     */
    ArrayList<MessageModel> massageList;
    private Context context;
    /**
     * Sent as the "from" extra when opening RecommendedActivity.
     */
    private final String FROM = "message";
    /**
     * Empty-state label, made visible when the last message is deleted.
     */
    TextView tvMsg;

    /**
     * The context is used to start activities, build dialogs and check the network, so it must be
     * able to do all three.
     */
    public MessageAdapter(Context context, ArrayList<MessageModel> massageList, TextView tvMsg) {
        this.context = context;
        this.massageList = massageList;
        this.context = context;
        this.tvMsg = tvMsg;
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.massage_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Listeners are created on every bind and capture this position, so each rebind replaces
        // them with ones holding the current position.
        holder.onBind(position, massageList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v.findViewById(R.id.tv_description);
                LinearLayout layb = (LinearLayout) v.findViewById(R.id.lay_bottom);
                View vi = v.findViewById(R.id.view);
                // The row's state is read from the view: max lines of 2 means collapsed. For
                // example, a collapsed row gets 50 lines and expend true on its first click, and
                // goes back to 2 lines and expend false on the next.
                if (tv.getMaxLines() == 2) {
                    massageList.get(position).setExpend(true);
                    tv.setMaxLines(50);
                    // Messages from sender "jm" never show the reply and delete bar or its
                    // divider, even when expanded.
                    if (massageList.get(position).getMessages().getSender_id().equalsIgnoreCase("jm")) {
                        layb.setVisibility(View.GONE);
                        vi.setVisibility(View.GONE);
                    } else {
                        layb.setVisibility(View.VISIBLE);
                        vi.setVisibility(View.VISIBLE);
                    }
                } else {
                    massageList.get(position).setExpend(false);
                    tv.setMaxLines(2);
                    layb.setVisibility(View.GONE);
                    vi.setVisibility(View.GONE);
                }

            }
        });
        // Only reachable when onBind made the link visible, that is when the alert value is not
        // "0".
        holder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent messagealert = new Intent(context, RecommendedActivity.class);
                messagealert.putExtra("alert", massageList.get(position).getMessages().getAlert());
                messagealert.putExtra("from", FROM);
                context.startActivity(messagealert);
            }
        });

        // Asks for confirmation first; only "Yes" calls deleteMessage, and both buttons close the
        // dialog.
        holder.layDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception while building or showing the dialog is only printed, so the
                    // tap then does nothing.
                    new android.app.AlertDialog.Builder(context).setTitle("Message").setMessage("Do you want to delete this message.").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            deleteMessage(position);
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Passes the message's fields and the model's picture URL to the reply screen under the
        // keys it reads.
        holder.layReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ReplyMessageActivity.class);
                i.putExtra("subject", massageList.get(position).getMessages().getSubject());
                i.putExtra("id_message", massageList.get(position).getMessages().getId_message());
                i.putExtra("sender_id", massageList.get(position).getMessages().getSender_id());
                i.putExtra("receiver_id", massageList.get(position).getMessages().getReceiver_id());
                i.putExtra("message", massageList.get(position).getMessages().getMessage());
                i.putExtra("date", massageList.get(position).getMessages().getDate());
                i.putExtra("url", massageList.get(position).getPic());
                context.startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return massageList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_company)
        CustomTextView tvCompany;
        @Bind(R.id.tv_subject)
        TextView tvTitle;
        @Bind(R.id.tv_description)
        TextView tvDescrption;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_view)
        TextView tvView;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.img_massage_icon)
        ImageView imgIcon;
        @Bind(R.id.lay_delete)
        RelativeLayout layDelete;
        @Bind(R.id.lay_reply)
        RelativeLayout layReply;
        @Bind(R.id.lay_bottom)
        LinearLayout layBottom;
        @Bind(R.id.view)
        View view;
        @Bind(R.id.lay_count)
        RelativeLayout layCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated MessageAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Redraws every part of the row from the item, including visibility, so a recycled row
         * keeps nothing from the item it showed before.
         */
        public void onBind(int position, MessageModel item) {
            tvCompany.setText(item.getCompnayname());
            tvTitle.setText("Subject :- " + item.getMessages().getSubject());
            String temp = item.getMessages().getMessage();
            Log.e("Temp 1", temp);
            // Keeps only the text before the first '<' when one follows other text:
            // "Hello<br>World" becomes "Hello". A message with no '<' (-1) or one starting with
            // '<' (0) is kept whole and rendered as HTML.
            int index = temp.indexOf("<");
            if (index > 0) {
                temp = temp.substring(0, temp.indexOf("<"));
            }
            Log.e("Temp 2", temp);
            tvDescrption.setText(Html.fromHtml(temp));
            tvDate.setText(Utils.getMsgDate(item.getMessages().getDate()));
            // The underline span covers the whole label, from 0 to its length.
            SpannableString content = new SpannableString("Click here to view");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvView.setText(content);
            // An alert value of "0" means there is nothing to view, so the link is hidden; any
            // other value shows it.
            if (item.getMessages().getAlert().equalsIgnoreCase("0")) {
                tvView.setVisibility(View.GONE);
            } else {
                tvView.setVisibility(View.VISIBLE);
            }
            // The app icon is shown while the picture loads and if loading fails; the transform
            // from Utils is built for this image view.
            Picasso.with(itemView.getContext())
                    .load(item.getPic())
                    .placeholder(R.drawable.app_icon)
                    .error(R.drawable.app_icon)
                    .transform(Utils.getTransformation(imgIcon))
                    .into(imgIcon);
            // A count of "0" hides the badge and draws the date in black; any other count is shown
            // in the badge and the date turns orange.
            if (item.getCount().equalsIgnoreCase("0")) {
                layCount.setVisibility(View.GONE);
                Log.e("item.getCount()", item.getCount());
                tvDate.setTextColor(itemView.getResources().getColor(R.color.color_black));
            } else {
                layCount.setVisibility(View.VISIBLE);
                tvCount.setText(item.getCount());
                Log.e("item.getCount()", item.getCount());
                tvDate.setTextColor(itemView.getResources().getColor(R.color.color_orange));
            }
            // Expanded rows show up to 50 lines and, unless the sender is "jm", the action bar.
            // Collapsed rows show 2 lines, the value the click listener tests.
            if (item.getExpend()) {
                tvDescrption.setMaxLines(50);
                layBottom.setVisibility(item.getMessages().getSender_id().equalsIgnoreCase("jm") ? View.GONE : View.VISIBLE);
                view.setVisibility(layBottom.getVisibility());
            } else {
                tvDescrption.setMaxLines(2);
                layBottom.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a POST to Constants.DELETE_MESSAGE with the message id and the stored user id; only a
     * successful response changes the list, and without a network no request is made.
     */
    private void deleteMessage(final int position) {
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id_message", String.valueOf(massageList.get(position).getMessages().getId_message()));
            // Null when no user id is stored in shared preferences.
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            CustomRequest stringRequest = new CustomRequest(Request.Method.POST, Constants.DELETE_MESSAGE, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "" + response);
                    try {
                        if (Utils.getStatus(response)) {
                            // The result is unused, but the call throws when the response has no
                            // "responsedata" object, and the outer catch then skips the removal
                            // below.
                            response.getJSONObject("responsedata");
                            Log.e("alartJobList.size()", "" + massageList.size());
                            // Removes by the position captured at bind time, then
                            // notifyDataSetChanged redraws all rows so later rows move up.
                            massageList.remove(position);
                            Log.e("alartJobList.size()", "" + massageList.size());
                            notifyDataSetChanged();
                            // When the removed message was the last one, the empty-state label
                            // takes over.
                            if (massageList.size() == 0) {
                                tvMsg.setVisibility(View.VISIBLE);
                                tvMsg.setText("No Message Found");
                            }
                        } else {
                            try {
                                // A failure status shows the server's "message" text; if that key
                                // is missing the dialog is not shown.
                                new android.app.AlertDialog.Builder(context).setTitle("Delete Message").setMessage(response.getString("message")).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server errors are only logged; the list is left unchanged.
                    Log.e("error ", "" + error);
                }
            }, context, "Loading");
            RequestQueue queue = AppController.getRequestQueue();
            queue.add(stringRequest);
        } else {
            // Without a network only the Utils alert is shown.
            Utils.showAleart(context);
        }
    }

}
