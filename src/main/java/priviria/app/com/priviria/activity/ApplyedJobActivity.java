/*
 * Loads the signed-in user's job list and lets the user withdraw a job by swiping its row away.
 * onCreate sets up the screen and the swipe handling, then getJobs posts the user id to listUrl
 * and builds the adapter from the "responsedata.jobs" array. Each swipe calls deleteJob, which
 * posts to deleteUrl and either removes the row or restores it, depending on the reply. The
 * adapter field is set only when the list response arrives, and every later lookup goes through
 * it.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.adapter.AdapterAppliedJobs;
import priviria.app.com.priviria.model.AppliedJobs;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's job applications; swiping a row away withdraws it. SavedJobsActivity reuses this
 * screen for saved jobs by changing the fields below.
 */
public class ApplyedJobActivity extends Activity {

    /**
     * These are defaults that onCreate and getJobs read. Field initialisers run before a subclass
     * constructor body, and onCreate runs later still, so a subclass can overwrite any of these
     * fields in its constructor.
     */
    String title = "Applied Jobs", emptyText = "No applied jobs found";
    String listUrl = Constants.APPLED_JOB, deleteUrl = Constants.DELETE_JOB;
    /**
     * The same value goes to the adapter when it is built and to adapter.getItem when picking the
     * id to delete, so both calls use the same mode.
     */
    int apply = 1;
    /**
     * This is a string resource id, resolved with getString only when the adapter is built.
     */
    int label = R.string.applied;

    Context context;
    RecyclerView recyclerView;
    TextView noItemsTv;
    View footerLayout;
    AdapterAppliedJobs adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared list layout is reused. The result count and pull-to-refresh are switched off
        // below because this screen loads only once.
        setContentView(R.layout.recommonded_layout);
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_result).setVisibility(View.GONE);
        findViewById(R.id.swipeRefresh).setEnabled(false);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noItemsTv = (TextView) findViewById(R.id.no_items_tv);
        footerLayout = findViewById(R.id.load_more_footer);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows can be swiped left or right but never dragged, because onMove returns false and
        // rows never reorder.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // A row can only be swiped after getJobs has set an adapter, so adapter is
                // non-null here.
                AppliedJobs job = adapter.getAppliedJobList().get(position);
                if (Utils.isNetworkAvailable(context)) {
                    // The row stays in the list for now. deleteJob removes it only after a
                    // successful reply.
                    deleteJob(job, adapter.getItem(position, apply));
                } else {
                    // When offline, redrawing the row at its position slides the swiped view back,
                    // since nothing was deleted.
                    adapter.notifyItemChanged(position);
                    Utils.showAleart(context);
                }
            }
        }).attachToRecyclerView(recyclerView);

        // When offline at start, only the alert is shown. The list stays blank and there is no
        // retry, because refresh is disabled.
        if (Utils.isNetworkAvailable(context)) {
            getJobs();
        } else {
            Utils.showAleart(context);
        }
    }

    private void showEmpty(String message) {
        noItemsTv.setText(message);
        noItemsTv.setVisibility(View.VISIBLE);
    }

    private void getJobs() {
        HashMap<String, String> params = new HashMap<>();
        // If no user id is stored, an empty string is sent.
        params.put("user_id", AppController.getSharedPreferences().getString("user_id", ""));
        // The footer serves as the loading indicator. Both listeners hide it again.
        footerLayout.setVisibility(View.VISIBLE);
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, listUrl, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                footerLayout.setVisibility(View.GONE);
                try {
                    if (Utils.getStatus(response)) {
                        ArrayList<AppliedJobs> jobs = new Gson().fromJson(response.getJSONObject("responsedata")
                                .getJSONArray("jobs").toString(), new TypeToken<ArrayList<AppliedJobs>>() {
                        }.getType());
                        adapter = new AdapterAppliedJobs(context, jobs, apply, getString(label));
                        recyclerView.setAdapter(adapter);
                        // An empty result still gets an adapter, so the empty message appears over
                        // a valid, zero-row list.
                        if (jobs.isEmpty()) {
                            showEmpty(emptyText);
                        }
                    } else {
                        showEmpty(Utils.getMessage(response));
                    }
                } catch (JSONException e) {
                    // On malformed JSON the error is only logged. The footer is already hidden, so
                    // the screen stays blank.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error nothing is shown to the user. The footer is hidden and the
                // list stays empty.
                Log.e("error ", "" + error);
                footerLayout.setVisibility(View.GONE);
            }
        });
        AppController.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Removes the row once the portal confirms; otherwise the swiped row comes back.
     */
    private void deleteJob(final AppliedJobs job, String jobId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppController.getSharedPreferences().getString("user_id", ""));
        // The id sent is the one the adapter reports for this row and mode, not read straight from
        // the job object.
        params.put("job_id", jobId);
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, deleteUrl, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The row is looked up again because other rows may have gone meanwhile.
                int position = adapter.getAppliedJobList().indexOf(job);
                // indexOf finds the same instance, because AppliedJobs defines no equals. It
                // returns -1 if the row is no longer in the list.
                if (Utils.getStatus(response)) {
                    if (position >= 0) {
                        adapter.removeItem(position);
                    }
                    // For example, deleting the only remaining row leaves a count of 0, so the
                    // empty message appears.
                    if (adapter.getItemCount() == 0) {
                        showEmpty(emptyText);
                    }
                } else {
                    if (position >= 0) {
                        // A refused delete puts the swiped row back and shows the server's
                        // message.
                        adapter.notifyItemChanged(position);
                    }
                    Toast.makeText(context, Utils.getMessage(response), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error ", "" + error);
                // A failed request restores the row the same way but shows no message.
                int position = adapter.getAppliedJobList().indexOf(job);
                if (position >= 0) {
                    adapter.notifyItemChanged(position);
                }
            }
        }, context, getString(R.string.loading));
        AppController.getRequestQueue().add(jsonObjectRequest);
    }
}
