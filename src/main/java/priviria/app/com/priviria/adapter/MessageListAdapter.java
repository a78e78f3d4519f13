/*
 * Shows a conversation thread in a list with two row layouts: entries whose user type is
 * "employer" use the left layout with a picture, and all others use the right layout with text and
 * date only. getViewTypeCount and getItemViewType tell the list there are two kinds of row, so a
 * recycled convertView always comes from a row of the same kind. getView inflates a row once,
 * caches its child views in a ViewHolder tag and refills them for each position. The single url
 * passed in is the picture shown on every employer row.
 */
package priviria.app.com.priviria.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.model.MessageListModel;
import priviria.app.com.priviria.utils.Utils;

public class MessageListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    private ArrayList<MessageListModel> msgList;
    private String url;

    public MessageListAdapter(Context context, ArrayList<MessageListModel> msgList, String url) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.msgList = msgList;
        this.url = url;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        /**
         * Only the fields for the row's own layout are set; the other kind's fields stay null.
         */
        TextView tvUserMsg, tvEmployeerMsg, tvUserDate, tvEmployeerDate;
        ImageView imgEmployeerImage;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values 0 and 1 that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The user type is compared ignoring case: "employer" gives 1 and any other value gives 0.
        return msgList.get(position).getUser_type().equalsIgnoreCase("employer") ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated for this position's type; the type test here must match
        // getItemViewType, or a reused view would lack the fields read below.
        if (convertView == null) {
            holder = new ViewHolder();
            if (msgList.get(position).getUser_type().equalsIgnoreCase("employer")) {
                convertView = inflater.inflate(R.layout.message_left_items, null);
                holder.tvEmployeerMsg = (TextView) convertView.findViewById(R.id.tv_description);
                holder.tvEmployeerDate = (TextView) convertView.findViewById(R.id.tv_date);
                holder.imgEmployeerImage = (ImageView) convertView.findViewById(R.id.img_massage_icon);
            } else {
                convertView = inflater.inflate(R.layout.message_right_items, null);
                holder.tvUserMsg = (TextView) convertView.findViewById(R.id.tv_description);
                holder.tvUserDate = (TextView) convertView.findViewById(R.id.tv_date);
            }
            convertView.setTag(holder);
        } else {
            // Safe to reuse because recycling is per view type, so the tag holds the fields for
            // this kind of row.
            holder = (ViewHolder) convertView.getTag();
        }
        if (msgList.get(position).getUser_type().equalsIgnoreCase("employer")) {
            // Message text may contain HTML, which Html.fromHtml renders as styled text.
            holder.tvEmployeerMsg.setText(Html.fromHtml(msgList.get(position).getMessage()));
            holder.tvEmployeerDate.setText(Utils.getMsgDate(msgList.get(position).getDate()));
            // The picture is loaded only when url is longer than 10 characters; shorter values
            // skip loading.
            if (url.length() > 10) {
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.app_icon)
                        .error(R.drawable.app_icon)
                        .transform(Utils.getTransformation(holder.imgEmployeerImage))
                        .into(holder.imgEmployeerImage);
            }
        } else {
            // User rows have no picture, so only the text and date are set.
            holder.tvUserMsg.setText(Html.fromHtml(msgList.get(position).getMessage()));
            holder.tvUserDate.setText(Utils.getMsgDate(msgList.get(position).getDate()));
        }
        return convertView;
    }
}
