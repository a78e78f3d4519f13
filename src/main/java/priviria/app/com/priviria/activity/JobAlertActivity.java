/*
 * Shows the user's job alerts as a paged list that loads more at the list end and reloads on
 * pull-to-refresh. onCreate binds views, runs init, sets up the list and asks for page 1. Each
 * call to getAlerts posts the user id and page number through the shared Volley queue. The
 * response appends the parsed alerts to one accumulating list. The scroll listener, refresh
 * listener and response handler coordinate through the shared fields pageCount, totalPages and
 * loading.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.adapter.JobAlertsAdapter;
import priviria.app.com.priviria.model.Alerts;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobAlertActivity extends Activity {

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.no_items_tv)
    TextView no_items_tv;
    @Bind(R.id.tv_result)
    TextView tvResults;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.load_more_progressBar)
    ProgressBar loadMoreProgressBar;
    @Bind(R.id.load_more_footer)
    RelativeLayout loadMoreFooter;

    /**
     * Shared with the scroll listener, which reads child count, item count and first visible
     * position from it.
     */
    LinearLayoutManager mLayoutManager;

    Context context;
    /**
     * One-based number of the last page requested: advanced by scrolling, reset to 1 by refresh
     * and stepped back when a later page fails.
     */
    int pageCount = 1;
    /**
     * Taken from the server's pageCount on every successful response; while it stays 0 the scroll
     * listener never asks for another page.
     */
    int totalPages = 0;

    /**
     * Accumulates alerts from every page; the same list is handed to the adapter, so appending
     * plus notifyDataSetChanged is enough to show new rows.
     */
    ArrayList<Alerts> alertsList;
    ArrayList<ArrayList<String>> list;
    JobAlertsAdapter adapter;

    /**
     * Gates paging: cleared when the end is reached, set again after a non-empty response on the
     * non-flag path or a failed later page, so an empty or unparsable page stops further scroll
     * loads.
     */
    private boolean loading = true;
    int totalItemCount, visibleItemCount, firstVisibleItemPosition;
    private Paint p = new Paint();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommonded_layout);
        // Views must be bound before init, which touches imgBack, tvTitle and tvResults.
        ButterKnife.bind(this);
        init();
        // Relies on init having set context first.
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created before the first request because the response handler appends to it.
        alertsList = new ArrayList<>();
        getAlerts(pageCount, false);

        //============= Alert list pagination: load the next page at the end of the list =============
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 5 rows visible starting at position 15 of 20 gives 5 + 15 >= 20, so the
                // end is reached.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (loading) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        // Cleared before the page check, so reaching the end of the last page also
                        // stops further checks until a response sets it again.
                        loading = false;
                        Log.v("...", "Last Item Wow !");
                        // With totalPages 3 and pageCount 1, page 2 is requested; at pageCount 3
                        // nothing is sent.
                        if (totalPages > pageCount) {
                            pageCount = pageCount + 1;
                            getAlerts(pageCount, false);
                        }

                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(context)) {
                    try {
                        // adapter is still null if no page has succeeded yet, so the call is
                        // guarded.
                        adapter.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Resetting to 1 makes the next successful response build a new adapter
                    // instead of only notifying the old one.
                    pageCount = 1;
                    getAlerts(1, false);
                } else {
                    // No request is sent, so the spinner is stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAleart(context);
                }
            }
        });
    }

    /**
     * Sets the context that the layout manager, network checks and alerts all use, so it must run
     * early in onCreate.
     */
    public void init() {
        context = this;
        imgBack.setPadding(20,15,20,15);
        tvTitle.setText(getResources().getString(R.string.job_alerts));
        tvResults.setVisibility(View.GONE);

    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    /**
     * Asks for one page of alerts. flag true only hides the footer and notifies the existing
     * adapter. flag false also builds the adapter on page 1, toggles the empty message and re-arms
     * paging. Without a network only an alert is shown.
     */
    public void getAlerts(final int pageCounts, final boolean flag) {
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            // The stored user id, or null if none was saved.
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            params.put("page_no", String.valueOf(pageCounts));

            if (flag) {
                try {
                    loadMoreFooter.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            } else {
                try {
                    loadMoreFooter.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }

            // Volley delivers both callbacks on the main thread, so they can touch views directly.
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.GET_ALERTS,
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("responce", response.toString());
                            try {
                                // Done first, so the spinner stops even if parsing below throws.
                                swipeRefreshLayout.setRefreshing(false);
                                if (Utils.getStatus(response)) {
                                    JSONObject responseData = response.getJSONObject("responsedata");
                                    totalPages = responseData.getInt("pageCount");
                                    Gson gson = new Gson();
                                    JSONArray jsonAlerts = responseData.getJSONArray("alerts");
                                    for (int i = 0; i < jsonAlerts.length(); i++) {
                                        JSONObject jsonAlert = jsonAlerts.getJSONObject(i);
                                        String jsonstring1 = jsonAlert.toString();
                                        // Each alert object is turned back into a string and
                                        // mapped onto Alerts by Gson.
                                        Alerts alert = gson.fromJson(jsonstring1, Alerts.class);
                                        alertsList.add(alert);
                                    }
                                    if (flag) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // Checks the whole accumulated list, so a later page with
                                        // no alerts still takes this branch once earlier pages
                                        // filled it.
                                        if (alertsList.size() >= 1) {
                                            // Reads the field pageCount, not the parameter; after
                                            // a refresh it is 1, so a fresh adapter replaces the
                                            // old one.
                                            if (pageCount == 1) {
                                                adapter = new JobAlertsAdapter(JobAlertActivity.this, context, alertsList);
                                                recyclerView.setAdapter(adapter);
                                            } else {
                                                adapter.notifyDataSetChanged();
                                            }
                                            no_items_tv.setVisibility(View.GONE);
                                            loading = true;
                                        } else {
                                            try {
                                                no_items_tv.setText(Utils.getMessage(response));
                                                no_items_tv.setVisibility(View.VISIBLE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        try {
                                            loadMoreFooter.setVisibility(View.GONE);
                                        } catch (Exception e) {
                                        }
                                    }

                                } else {
                                    try {
                                        // A failed later page keeps the list, and the next scroll
                                        // asks for that page again.
                                        if (pageCounts < 2) {
                                            no_items_tv.setText(Utils.getMessage(response));
                                            no_items_tv.setVisibility(View.VISIBLE);
                                        } else {
                                            // Example: page 3 fails, so pageCount becomes 2; with
                                            // totalPages 3 the next end-of-list scroll sends page
                                            // 3 again.
                                            pageCount = pageCounts - 1;
                                            loading = true;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        loadMoreFooter.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (JSONException e) {
                                Log.e("error ", "" + e);
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any network or server error closes the screen rather than keeping a
                            // partial list.
                            finish();
                            Log.e("error ", "" + error);
                            try {
                                loadMoreFooter.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                        }
                    });
            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
