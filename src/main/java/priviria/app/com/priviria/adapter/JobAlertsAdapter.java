/*
 * Shows a user's job alerts in a RecyclerView and lets the user delete an alert or change how
 * often it recurs. Each row is bound from an Alerts entry in alartJobList; its delete link opens a
 * Yes/No confirmation and its schedule button opens a dialog with three choices. Both actions POST
 * the alert_id and the stored user_id through the Volley queue from AppController. A successful
 * delete removes the entry locally and redraws, while a successful schedule change clears the list
 * and calls JobAlertActivity.getAlerts(1, true). When the reply's status is false, the server's
 * message is shown in a dialog.
 */
package priviria.app.com.priviria.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.JobAlertActivity;
import priviria.app.com.priviria.model.Alerts;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JobAlertsAdapter extends RecyclerView.Adapter<JobAlertsAdapter.ViewHolder> {
    Context context;
    /**
     * The constructor keeps the caller's list, and clear, removeItem and both network callbacks
     * change it in place.
     */
    ArrayList<Alerts> alartJobList;
    String alertStatus = "0";
    /**
     * Used after a schedule change to load the list again.
     */
    private JobAlertActivity jobAlertActivity;

    public JobAlertsAdapter(JobAlertActivity jobAlertActivity, Context context, ArrayList<Alerts> alartJobList) {
        this.context = context;
        this.alartJobList = alartJobList;
        this.jobAlertActivity = jobAlertActivity;
    }

    /**
     * No notify call follows, so the RecyclerView only sees the empty list once the caller
     * notifies it.
     */
    public void clear() {
        alartJobList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.job_alerts_list_item, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {
        // The title and "Sent By" lines are set before the try, so they appear even when the
        // recurrence or date lookup below throws.
        mViewHolder.tvAlerts.setText("Job Alert For " + alartJobList.get(position).getTitle());
        mViewHolder.tvSentBy.setText("Sent By: Email - Status: active");
        try {
            // Recurrence is matched as a string, ignoring case: "7" shows Weekly, "15" Biweekly,
            // "30" Monthly, and any other value falls to the generic label; a null recurrence
            // throws here and skips both date lines.
            String recurrence = alartJobList.get(position).getRecurrence();
            if (recurrence.equalsIgnoreCase("7")) {
                mViewHolder.btnAlert.setText("Weekly");
            } else if (recurrence.equalsIgnoreCase("15")) {
                mViewHolder.btnAlert.setText("Biweekly");
            } else if (recurrence.equalsIgnoreCase("30")) {
                mViewHolder.btnAlert.setText("Monthly");
            } else {
                mViewHolder.btnAlert.setText("Alert Shedule");
            }
            // Utils.getDate formats the raw next_date and date values, and an exception from
            // either is printed rather than stopping the bind.
            mViewHolder.tv_next_date.setText("Next Occurence: " + Utils.getDate(alartJobList.get(position).getNext_date()));
            mViewHolder.tv_start_date.setText("Started From: " + Utils.getDate(alartJobList.get(position).getDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both listeners capture the bind-time position, which deleteJob and setAlert use to index
        // alartJobList.
        mViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setTitle("Job Alert")
                            .setMessage("Do you want to remove this alert?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Connectivity is checked only after Yes is pressed; when
                                    // offline no request is sent and Utils.showAleart is shown
                                    // instead.
                                    if (Utils.isNetworkAvailable(context)) {
                                        deleteJob(position);
                                        dialogInterface.cancel();
                                    } else {
                                        Utils.showAleart(context);
                                    }
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mViewHolder.btnAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Dialog is built on each tap, and the title bar is removed before
                // setContentView because Android requires window features to be requested before
                // content is set.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alert_dialog);
                TextView tvWeekly = (TextView) dialog.findViewById(R.id.weekly);
                TextView tvByweekly = (TextView) dialog.findViewById(R.id.byweekly);
                TextView tvMonthly = (TextView) dialog.findViewById(R.id.monthly);
                ImageView imgBack = (ImageView) dialog.findViewById(R.id.img_back);

                tvWeekly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice passes its recurrence code to setAlert and closes the dialog
                        // at once, before any reply; the codes are the same strings
                        // onBindViewHolder turns back into labels.
                        setAlert(position, "7");
                        dialog.dismiss();
                    }
                });
                tvByweekly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setAlert(position, "15");
                        dialog.dismiss();
                    }
                });
                tvMonthly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setAlert(position, "30");
                        dialog.dismiss();
                    }
                });
                // Closes the dialog without sending a request.
                imgBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return alartJobList.size();
    }

    /**
     * notifyItemRemoved animates the gap and notifyItemRangeChanged rebinds the rows from position
     * onward, so their listeners pick up the shifted positions; e.g. removing index 2 of five
     * entries leaves four, and the rows from index 2 onward are rebound.
     */
    public void removeItem(int position) {
        alartJobList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, alartJobList.size());
    }

    /**
     * Returns the id of the alert at position as a string.
     */
    public String getItem(int position) {
        return alartJobList.get(position).getAlert_id().toString();
    }

    /**
     * Sends alert_id and the user_id from shared preferences to Constants.DELETE_ALERTS; if no
     * user_id is stored, getString returns null and that null goes into the params. CustomRequest
     * also gets the context and the loading text.
     */
    private void deleteJob(final int position) {
        CustomRequest jsonObjectRequest;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("alert_id", String.valueOf(alartJobList.get(position).getAlert_id()));
        params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));

        jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.DELETE_ALERTS, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", "" + response);
                        try {
                            // Utils.getStatus decides success, and getJSONObject throws when
                            // "responsedata" is missing, which skips the removal below; on success
                            // the entry at the captured position is removed and every row is
                            // redrawn.
                            if (Utils.getStatus(response)) {
                                JSONObject jsnDelete = response.getJSONObject("responsedata");
                                alartJobList.remove(position);
                                notifyDataSetChanged();
                            } else {
                                try {
                                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                                            .setTitle(context.getString(R.string.delete_alert))
                                            .setMessage(response.getString("message"))
                                            .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.cancel();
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
            // Network and server errors are only logged, and the list stays unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error ", "" + error);
            }
        }, context, context.getString(R.string.loading));

        // Volley sends the request asynchronously and delivers the callbacks above later on the
        // main thread.
        RequestQueue mRequestQueue = AppController.getRequestQueue();
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Connectivity is checked before anything is built; the params add "alert" with the chosen
     * code, e.g. "15" from the Biweekly choice, and go to Constants.SET_ALERTS.
     */
    private void setAlert(final int position, final String alertType) {
        if (Utils.isNetworkAvailable(context)) {
            CustomRequest jsonObjectRequest;
            alertStatus = "0";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("alert_id", String.valueOf(alartJobList.get(position).getAlert_id()));
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            params.put("alert", alertType);

            jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.SET_ALERTS, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "" + response);
                            try {
                                if (Utils.getStatus(response)) {
                                    JSONObject jsnUpdate = response.getJSONObject("responsedata");
                                    // The new recurrence is set on the entry, then the whole list
                                    // is cleared and reloaded through
                                    // jobAlertActivity.getAlerts(1, true), so the rows shown
                                    // afterwards come from that call.
                                    alartJobList.get(position).setRecurrence(alertType);
                                    alartJobList.clear();
                                    jobAlertActivity.getAlerts(1, true);
                                } else {
                                    try {
                                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                                .setTitle(context.getString(R.string.update_alert))
                                                .setMessage(response.getString("message"))
                                                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.cancel();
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
                    // Failures are only logged, and the list and labels keep their earlier values.
                    Log.e("error ", "" + error);
                }
            }, context, context.getString(R.string.loading));

            RequestQueue mRequestQueue = AppController.getRequestQueue();
            mRequestQueue.add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_my_alert)
        TextView tvAlerts;
        @Bind(R.id.btn_alert)
        Button btnAlert;
        @Bind(R.id.tv_sent_by)
        TextView tvSentBy;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_next_date)
        TextView tv_next_date;
        @Bind(R.id.tv_start_date)
        TextView tv_start_date;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
