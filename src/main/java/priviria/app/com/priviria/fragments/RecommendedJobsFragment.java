/*
 * Shows recommended jobs for the signed-in user as a list that the server fills page by page. init
 * sets up the RecyclerView and a scroll listener, then requests page 1. Each successful response
 * appends parsed Job objects to recommndedJobs, creates the adapter on page 1 and refreshes it on
 * later pages. The fields pageCount, totalPages and loading are shared by the scroll listener, the
 * request method and the offline branch, and together they decide when the next page is asked for.
 * A failed request pops the fragment off the back stack, and a refused or empty first result shows
 * a dialog whose OK button does the same.
 */
package priviria.app.com.priviria.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.adapter.RecommendedAdapter;
import priviria.app.com.priviria.model.Job;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedJobsFragment extends Fragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_done)
    TextView tvDone;
    @Bind(R.id.tv_result)
    TextView tvResults;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.load_more_footer)
    RelativeLayout footerLayout;

    /**
     * pageCount is the last page asked for and starts at 1; totalPages stays 0 until a successful
     * response sets it, so the scroll listener cannot request a further page before then.
     */
    int pageCount = 1, totalPages = 0;
    ArrayList<ArrayList<String>> list;
    Context context;
    RecommendedAdapter adapter;

    LinearLayoutManager mLayoutManager;
    /**
     * Refreshed from the layout manager on each scroll event and read only inside that listener.
     */
    int visibleItemCount, totalItemCount, firstVisibleItemPosition;
    /**
     * Gate for the scroll trigger. It is cleared when the end is reached and set again after a
     * successful response with at least one accumulated job, or offline when nothing was asked.
     * After the last page it stays false, so no further requests fire.
     */
    private boolean loading = true;
    /**
     * Accumulates the jobs from every loaded page; the adapter is built with this list, and later
     * pages append to it.
     */
    ArrayList<Job> recommndedJobs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_result_fragment, container, false);
        // Binding must precede init, which reads every bound view and adds the scroll listener to
        // recyclerView.
        ButterKnife.bind(this, view);
        init(view);
        list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ArrayList<String> temp = new ArrayList<>();
            temp.add("Posted: Fab, 13 2016");
            temp.add("Program manager - IT  Staffing");
            String tmp = "Posted by <font color=\"red\"><b>Du</b></font> - Location: <b>Dubai UAE, </b>";
            temp.add(tmp);
            list.add(temp);
        }
        return view;
    }

    public void init(View view) {

        // Saved for recommendedJobs, which uses it for the network check and the offline alert.
        context = getActivity();
        tvDone.setVisibility(View.GONE);
        // Padding values are in pixels: left and right 20, top and bottom 15.
        imgBack.setPadding(20, 15, 20, 15);
        tvTitle.setText(getResources().getString(R.string.recommended_jobs));
        tvResults.setVisibility(View.GONE);
        recommndedJobs = new ArrayList<>();
        // Kept in a field because the scroll listener reads its child count, item count and first
        // visible position.
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (loading) {
                    // With 10 items loaded, 5 on screen and the first visible at position 5, 5 + 5
                    // >= 10, so the end counts as reached. With no items,
                    // findFirstVisibleItemPosition returns -1, so -1 + 0 >= 0 fails and nothing
                    // fires.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        loading = false;
                        Log.v("...", "Last Item Wow !");
                        // pageCount is advanced before the request is sent. The request therefore
                        // carries the new page number, and the counter is not rolled back if the
                        // request fails; offline, no request goes out and it is rolled back.
                        if (totalPages > pageCount) {
                            pageCount = pageCount + 1;
                            recommendedJobs(pageCount);
                        }
                    }
                }
            }
        });

        // Page 1 is requested once the list is set up; later pages are requested only by the
        // scroll listener.
        recommendedJobs(pageCount);

    }

    /**
     * Only the back image is wired here; tapping it pops this fragment off the activity's back
     * stack.
     */
    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        StartActivity.selector(getActivity(), 3);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields; the response and error handlers test footerLayout to
        // skip their work once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Posts page pageCounts, with the user id from shared preferences, to
     * Constants.RECOMMENDED_JOBS through the app's request queue. The load footer stays shown
     * until a handler hides it. Both handlers run after this method returns, so the scroll
     * listener must update pageCount and loading before it calls this.
     */
    private void recommendedJobs(final int pageCounts) {
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            // If no user_id is stored, null is put as the value.
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            params.put("page_no", String.valueOf(pageCounts));
            footerLayout.setVisibility(View.VISIBLE);

            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.RECOMMENDED_JOBS, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("responce", response.toString());
                            // The reply can arrive after the fragment has left its activity or
                            // after its view was unbound; in either case nothing is updated.
                            if (getActivity() == null || footerLayout == null) return;
                            try {
                                if (Utils.getStatus(response)) {
                                    JSONObject responseData = response.getJSONObject("responsedata");
                                    // totalPages is refreshed on every successful reply, so the
                                    // scroll check uses the latest count; with pageCount 3 and
                                    // pageCount 3 in the reply, no fourth request is sent.
                                    totalPages = responseData.getInt("pageCount");
                                    Log.e("totalPages", "" + totalPages);
                                    Gson gson = new Gson();
                                    JSONArray jsonSearchJobs = responseData.getJSONArray("jobs");
                                    Log.e("jsonSearchJobs.length()", "" + jsonSearchJobs.length());
                                    for (int i = 0; i < jsonSearchJobs.length(); i++) {

                                        JSONObject j = jsonSearchJobs.getJSONObject(i);
                                        String jsonstring1 = j.toString();
                                        // Each element is turned back into a string and parsed by
                                        // Gson into Job. A JSONException on any element stops the
                                        // loop but keeps the jobs already added; it also skips the
                                        // adapter update, and loading stays false.
                                        Job jobResponses = gson.fromJson(jsonstring1, Job.class);
                                        recommndedJobs.add(jobResponses);
                                        Log.e("Company Name", "" + jobResponses.getComName());
                                    }
                                    // The test is on the accumulated list, so "No Job Found" shows
                                    // only while no page has yielded a job; an empty later page
                                    // just refreshes the list and re-enables loading.
                                    if (recommndedJobs.size() >= 1) {
                                        // The field pageCount decides this, not the argument; page
                                        // 1 creates and attaches the adapter, and later pages
                                        // reuse it.
                                        if (pageCount == 1) {
                                            adapter = new RecommendedAdapter(getActivity(), recommndedJobs, 0, "");
                                            recyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        loading = true;
                                    } else {
                                        try {
                                            // OK pops this fragment and then cancels the dialog;
                                            // any exception while building or showing the dialog
                                            // is only printed.
                                            new AlertDialog.Builder(getActivity())
                                                    .setTitle("Recommended Jobs")
                                                    .setMessage("No Job Found.")
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            FragmentManager fm = getActivity().getSupportFragmentManager();
                                                            fm.popBackStack();
                                                            dialog.cancel();
                                                        }
                                                    })

                                                    .show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    footerLayout.setVisibility(View.GONE);

                                } else {
                                    try {
                                        // When status is false, the server's message becomes the
                                        // dialog text; if message is missing, the JSONException is
                                        // printed and no dialog appears.
                                        new AlertDialog.Builder(getActivity())
                                                .setTitle("Recommended Jobs")
                                                .setMessage(response.getString("message"))
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        FragmentManager fm = getActivity().getSupportFragmentManager();
                                                        fm.popBackStack();
                                                        dialog.cancel();
                                                    }
                                                })

                                                .show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    footerLayout.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                Log.e("error ", "" + e);
                                e.printStackTrace();
                            }
                            // Hides the footer on every path out of onResponse, including a
                            // JSONException from the status check or parsing.
                            footerLayout.setVisibility(View.GONE);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any request error leaves the screen by popping the back stack; loading is
                    // not set here.
                    if (getActivity() == null || footerLayout == null) return;
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    fm.popBackStack();
                    Log.e("error ", "" + error);
                    footerLayout.setVisibility(View.GONE);
                }
            });
            // The request runs only once it is queued here; its handlers fire later.
            AppController.getRequestQueue().add(jsonObjectRequest);

        } else {
            // When offline, an alert is shown and the page is not counted as asked, so a later
            // scroll asks for it again. The footer is left unchanged.
            if (pageCount > 1) {
                pageCount--;
            }
            loading = true;
            Utils.showAleart(context);
        }

    }

}
