/*
 * Shows a paged job list from one of three sources chosen by the launching intent's extras: an
 * alert, a company, or the user's recommendations. init requests page 1 from that source, a scroll
 * listener requests each later page from the same source when the last row comes into view, and
 * pull-to-refresh starts again from page 1. Each request method posts a page number, appends the
 * returned jobs to the shared recommndedJobs list, then installs or refreshes the adapter.
 * pageCount, totalPages and loading carry the paging state between the scroll listener, the
 * responses and askAgainLater.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import priviria.app.com.priviria.adapter.RecommendedAdapter;
import priviria.app.com.priviria.model.Job;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to display the recommended jobs, the jobs of an alert or the jobs of a company
 */
public class RecommendedActivity extends Activity {

    /**
     * Filled by the generated view binder when onCreate calls ButterKnife.bind; this and the other
     * bound fields are null before that.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.no_items_tv)
    TextView no_items_tv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_result)
    TextView tvResults;
    /**
     * Shown while a page request is in flight and hidden again by its response or error listener.
     */
    @Bind(R.id.load_more_footer)
    RelativeLayout footerLayout;
    /**
     * Kept as a field so the scroll listener can read the child count, item count and first
     * visible position from it.
     */
    LinearLayoutManager mLayoutManager;
    Context context;
    /**
     * One list shared by every page: each response appends to it, and it is handed to the adapter
     * built for page 1, while later pages only call notifyDataSetChanged.
     */
    ArrayList<Job> recommndedJobs;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until a response with the field pageCount at 1 leaves at least one job in the list.
     */
    RecommendedAdapter adapter;
    /**
     * Raw "from" intent extra, passed unchanged to every adapter this activity creates.
     */
    private String from;
    /**
     * Scroll-position snapshot taken afresh on every onScrolled call.
     */
    int visibleItemCount, totalItemCount, firstVisibleItemPosition;
    /**
     * The 1-based page of the current source. Only the scroll listener advances it; refresh sets it
     * back to 1, and a page that fails is asked for again on the next scroll.
     */
    int pageCount = 1;
    /**
     * Total page count from the last successful response; while it is 0, before any answer, the
     * scroll listener never asks for another page.
     */
    int totalPages = 0;
    /**
     * Guards against duplicate page requests. It is cleared when the end of the list is reached
     * and set again after a response adds rows or a later page fails.
     */
    private boolean loading = true;
    /**
     * Defaults for when the intent lacks the matching extra; only the source chosen in init ever
     * sends its id.
     */
    String alertId = "0";
    String companyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommonded_layout);
        // Must run before init, which touches the bound views right away.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs once from onCreate after binding: sets up the list, loads page 1 of the chosen source,
     * then attaches the scroll and refresh listeners.
     */
    public void init() {
        context = this;
        // setPadding takes pixels, so the back button's touch area grows by a fixed pixel amount
        // whatever the screen density.
        imgBack.setPadding(20, 15, 20, 15);
        tvResults.setVisibility(View.GONE);
        recommndedJobs = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Final so the scroll and refresh listeners can keep re-reading its extras and stay on the
        // same source.
        final Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // The alert extra wins over companyId when both are present; with neither, recommendations
        // are loaded. The listeners below test in the same order, so later pages come from the
        // same source.
        if (intent.hasExtra("alert")) {
            alertId = intent.getStringExtra("alert");
            alertMessageJobs(pageCount);
            tvTitle.setText("Jobs");
        } else if (intent.hasExtra("companyId")) {
            companyId = intent.getStringExtra("companyId");
            tvTitle.setText(intent.getStringExtra("companyName"));
            companyJobs(companyId, pageCount);
        } else {
            recommendedJobs(pageCount);
            tvTitle.setText(getResources().getString(R.string.recommended));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();


                // Fires when the last row is on screen: with 5 rows visible from position 15 of 20
                // items, 5 + 15 >= 20. loading must also be true, so a page already being fetched
                // is not asked for twice.
                if (loading && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {

                    // Cleared before the page check, so reaching the last page also stops further
                    // checks until a response sets it again.
                    loading = false;
                    // Example: totalPages 3 and pageCount 1 ask for page 2; once pageCount is 3,
                    // nothing more is requested.
                    if (totalPages > pageCount) {
                        pageCount = pageCount + 1;
                        // load the next page from the same source as the first one
                        if (intent.hasExtra("alert")) {
                            alertMessageJobs(pageCount);
                        } else if (intent.hasExtra("companyId")) {
                            companyJobs(companyId, pageCount);
                        } else {
                            recommendedJobs(pageCount);
                        }
                    }

                }
            }
        });


        // Reloads from the same source that init chose, using the same extra tests.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(context)) {
                    try {
                        // adapter is still null if no page with rows has arrived; the catch lets
                        // the refresh go on in that case.
                        adapter.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Back to page 1: its answer builds a fresh adapter, and scrolling goes on
                    // from there.
                    pageCount = 1;
                    if (intent.hasExtra("alert")) {
                        alertId = intent.getStringExtra("alert");
                        alertMessageJobs(1);
                    } else if (intent.hasExtra("companyId")) {
                        companyId = intent.getStringExtra("companyId");
                        companyJobs(companyId, 1);
                    } else {
                        recommendedJobs(1);
                    }


                } else {
                    // Without network no response will come to stop the spinner, so it is stopped
                    // here.
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAleart(context);
                }
            }
        });
    }

    /**
     * Reached through the view binder's debounced listener on img_back.
     */
    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Web service to get the recommended jobs
     *
     * @param pageCounts - pagination
     */
    private void recommendedJobs(final int pageCounts) {
        // Without network no request is sent; the alert is shown and a later page is rolled back
        // for retry.
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            // getString returns null here if no user_id was ever stored in the shared preferences.
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            params.put("page_no", String.valueOf(pageCounts));
            // Shown before sending; the response and error listeners both hide it again.
            footerLayout.setVisibility(View.VISIBLE);
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.RECOMMENDED_JOBS, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("responce", response.toString());
                            // Stops the pull-to-refresh spinner whether or not a refresh started
                            // this request.
                            swipeRefreshLayout.setRefreshing(false);
                            try {
                                // On a success status, responsedata must hold an int pageCount and
                                // a jobs array; a missing key throws a JSONException that is only
                                // logged below.
                                if (Utils.getStatus(response)) {
                                    JSONObject responseData = response.getJSONObject("responsedata");
                                    // Overwritten by every successful page, so the scroll listener
                                    // always compares against the latest total.
                                    totalPages = responseData.getInt("pageCount");

                                    Gson gson = new Gson();
                                    JSONArray jsonSearchJobs = responseData.getJSONArray("jobs");
                                    // Each job object is turned back into a string and mapped onto
                                    // Job by Gson before being appended.
                                    for (int i = 0; i < jsonSearchJobs.length(); i++) {
                                        JSONObject j = jsonSearchJobs.getJSONObject(i);
                                        String jsonstring1 = j.toString();
                                        Job jobResponses = gson.fromJson(jsonstring1, Job.class);
                                        recommndedJobs.add(jobResponses);
                                    }
                                    // Counts all rows so far, not just this page's, so an empty
                                    // later page still counts as having rows and re-arms loading.
                                    if (recommndedJobs.size() >= 1) {
                                        // Tests the field pageCount, not the argument: page 1
                                        // (first load or refresh) creates a new adapter with third
                                        // argument 0, later pages only notify the existing one.
                                        if (pageCount == 1) {
                                            adapter = new RecommendedAdapter(context, recommndedJobs, 0, from);
                                            recyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        no_items_tv.setVisibility(View.GONE);
                                        // Re-arms the scroll listener so the next bottom reach can
                                        // ask for another page.
                                        loading = true;
                                    } else {
                                        try {
                                            // Reached only while the list is still empty; the
                                            // server's message becomes the empty-state text.
                                            no_items_tv.setText(Utils.getMessage(response));
                                            no_items_tv.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    footerLayout.setVisibility(View.GONE);
                                } else {
                                    try {
                                        // Only a failed first page shows the server message here;
                                        // a later failure leaves the list as it is, unlike in the
                                        // alert and company methods.
                                        if (pageCounts < 2) {
                                            no_items_tv.setText(Utils.getMessage(response));
                                            no_items_tv.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // For page 2 or later, rolls pageCount back so the next scroll
                                    // to the bottom asks for this page again.
                                    askAgainLater(pageCounts);
                                    footerLayout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                Log.e("error ", "" + e);
                                e.printStackTrace();
                            }
                            // Repeated after the try so the footer also disappears when parsing
                            // throws.
                            footerLayout.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any network or server error closes the activity instead of showing a
                    // message.
                    finish();
                    Log.e("error ", "" + error);
                    footerLayout.setVisibility(View.GONE);
                }
            });

            // Queued on the app-wide Volley queue; the listeners run later on the main thread,
            // after this method has returned.
            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
            // For page 1 this does nothing, so only a swipe refresh can try the first page again.
            askAgainLater(pageCounts);
        }
    }

    /**
     * Web service to get the alert messge jobs
     *
     * @param pageCounts - pagination
     */
    private void alertMessageJobs(final int pageCounts) {
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            // Same endpoint and parameters as recommendedJobs apart from this alert_id.
            params.put("alert_id", alertId);
            params.put("page_no", String.valueOf(pageCounts));
            footerLayout.setVisibility(View.VISIBLE);
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.RECOMMENDED_JOBS, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("responce", response.toString());
                            swipeRefreshLayout.setRefreshing(false);
                            try {
                                if (Utils.getStatus(response)) {
                                    JSONObject responseData = response.getJSONObject("responsedata");
                                    totalPages = responseData.getInt("pageCount");

                                    Gson gson = new Gson();
                                    JSONArray jsonSearchJobs = responseData.getJSONArray("jobs");
                                    for (int i = 0; i < jsonSearchJobs.length(); i++) {
                                        JSONObject j = jsonSearchJobs.getJSONObject(i);
                                        String jsonstring1 = j.toString();
                                        Job jobResponses = gson.fromJson(jsonstring1, Job.class);
                                        recommndedJobs.add(jobResponses);
                                    }
                                    if (recommndedJobs.size() >= 1) {
                                        if (pageCount == 1) {
                                            adapter = new RecommendedAdapter(context, recommndedJobs, 0, from);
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
                                    footerLayout.setVisibility(View.GONE);
                                } else {
                                    try {
                                        // Shown for a failure on any page number, not only the
                                        // first.
                                        no_items_tv.setText(Utils.getMessage(response));
                                        no_items_tv.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    askAgainLater(pageCounts);
                                    footerLayout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                Log.e("error ", "" + e);
                                e.printStackTrace();
                            }
                            footerLayout.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    finish();
                    Log.e("error ", "" + error);
                    footerLayout.setVisibility(View.GONE);
                }
            });

            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
            askAgainLater(pageCounts);
        }
    }

    /**
     * Web service to get the jobs by company id
     *
     * @param companyId  - id of the company
     * @param pageCounts - pagination
     */
    private void companyJobs(String companyId, final int pageCounts) {
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            // Company jobs go to the filter endpoint and send no user_id, only the company and the
            // page.
            params.put("company_id", companyId);
            params.put("page_no", String.valueOf(pageCounts));
            footerLayout.setVisibility(View.VISIBLE);
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.FILTER_RESULTS, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("responce", response.toString());
                            swipeRefreshLayout.setRefreshing(false);
                            try {
                                if (Utils.getStatus(response)) {
                                    JSONObject responseData = response.getJSONObject("responsedata");
                                    totalPages = responseData.getInt("pageCount");

                                    Gson gson = new Gson();
                                    JSONArray jsonSearchJobs = responseData.getJSONArray("jobs");
                                    for (int i = 0; i < jsonSearchJobs.length(); i++) {
                                        JSONObject j = jsonSearchJobs.getJSONObject(i);
                                        String jsonstring1 = j.toString();
                                        Job jobResponses = gson.fromJson(jsonstring1, Job.class);
                                        // company_name is copied from the raw JSON onto each Job;
                                        // if a job lacks it, getString throws a JSONException that
                                        // stops this page's loop and skips the adapter update
                                        // below.
                                        jobResponses.setCompanyName(j.getString("company_name"));
                                        recommndedJobs.add(jobResponses);
                                    }
                                    if (recommndedJobs.size() >= 1) {
                                        if (pageCount == 1) {
                                            // Third argument 1 here, where the other two sources
                                            // pass 0.
                                            adapter = new RecommendedAdapter(context, recommndedJobs, 1, from);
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
                                    footerLayout.setVisibility(View.GONE);
                                } else {
                                    try {
                                        no_items_tv.setText(Utils.getMessage(response));
                                        no_items_tv.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    askAgainLater(pageCounts);
                                    footerLayout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                Log.e("error ", "" + e);
                                e.printStackTrace();
                            }
                            footerLayout.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    finish();
                    Log.e("error ", "" + error);
                    footerLayout.setVisibility(View.GONE);
                }
            });

            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
            askAgainLater(pageCounts);
        }
    }

    /** A later page that failed, or found no network, is asked for again on the next scroll. */
    private void askAgainLater(int pageCounts) {
        // Page 1 is never rolled back: pageCount and loading stay as they are. Example: page 3
        // fails, pageCount becomes 2 and loading true, and the next scroll to the bottom raises it
        // to 3 and requests page 3 again.
        if (pageCounts > 1) {
            pageCount = pageCounts - 1;
            loading = true;
        }
    }
}
