/*
 * Shows a paged list of jobs from a server, either from a keyword-and-place search or from the
 * filter choices held in static lists on Constants; the "api" argument picks which. init wires the
 * views, a pull-to-refresh listener and a scroll listener, then asks for the first page.
 * searchJobs and filterResultService post form parameters through Volley and append each page's
 * parsed Job objects to the shared searchJobs list. Paging state lives in pageCount, totalPages
 * and loading: the scroll listener reads them and the response handlers update them. The first
 * page builds the adapter over searchJobs and later pages only notify it, so the list grows in
 * place.
 */
package priviria.app.com.priviria.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import priviria.app.com.priviria.adapter.SearchResultAdapter;
import priviria.app.com.priviria.model.Job;
import priviria.app.com.priviria.model.LocationResponse;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultFragment extends Fragment {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_setting)
    ImageView imgSetting;
    @Bind(R.id.no_items_tv)
    TextView no_items_tv;
    @Bind(R.id.load_more_footer)
    RelativeLayout footerLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_result)
    TextView tvResults;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built by the first page's response over searchJobs and null until then, which is why refresh
     * wraps adapter.clear() in a catch.
     */
    SearchResultAdapter adapter;
    SharedPreferences preferenes;
    /**
     * Jobs from every page collect here in arrival order. The adapter holds this list, so a later
     * page only needs notifyDataSetChanged.
     */
    ArrayList<Job> searchJobs;
    /**
     * Copied from Constants once in init. searchJobs sends them and the result header shows them.
     */
    String keyword,city_state;
    Context context;
    LinearLayoutManager mLayoutManager;


    /**
     * The last page asked for, starting at 1. Response handlers compare it with 1 to choose
     * between building and notifying the adapter.
     */
    int pageCount = 1;
    int visibleItemCount;
    int totalItemCount;
    /**
     * Page total taken from the latest response's pageCount. While it is 0, the scroll listener
     * asks for nothing.
     */
    int totalPages = 0;
    /**
     * True means another page may be requested. The scroll listener clears it before asking, and
     * only a successful response with items, or a page left unasked offline, sets it back to true.
     */
    private boolean loading = true;
    int firstVisibleItemPosition;
    ArrayList<ArrayList<String>> list;
    /**
     * Sent as the filter request's alert value. It stays "0" unless init reads an alert argument
     * on the filter path.
     */
    private String alert = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_layout_item, container, false);
        // Fields must be bound before init, which uses them at once.
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    /**
     * Init method
     */

    public void init(View view) {
        context = getActivity();
        tvTitle.setText(getResources().getString(R.string.job_search_result));
        searchJobs = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        preferenes = AppController.getSharedPreferences();
        keyword = Constants.KEYWORD;
        // Adds a non-empty keyword to the shared custom filter list once, so filter requests also
        // send it as a custom_search entry. Repeating the same search does not add it twice.
        if (keyword.length() > 0 && !Constants.customFilter.contains(keyword)) {
            Constants.customFilter.add(keyword);
        }
        city_state = Constants.PLACE;
        searchJobs = new ArrayList<>();
        searchJobs.clear();
        imgSetting.setVisibility(View.VISIBLE);
        // The arguments and their api value are read without a null check. "search", matched
        // case-insensitively, selects searchJobs and any other value selects filterResultService.
        Bundle bundle = getArguments();
        final String api = bundle.getString("api");

        // When online, pull-to-refresh restarts from page 1. Offline, it stops the spinner and
        // shows the alert without touching the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Utils.isNetworkAvailable(context)) {
                    try {
                        // The adapter is still null if no page has loaded yet, and the catch
                        // absorbs that case.
                        adapter.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Resetting to 1 makes the response handler build a fresh adapter instead of
                    // notifying the old one.
                    pageCount = 1;
                    if(api.equalsIgnoreCase("search")){
                        searchJobs(1);
                    }else {
                        filterResultService(1);
                    }
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAleart(context);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items, 5 on screen and the first visible at 15, 5 + 15 >= 20
                // asks for the next page; with the first visible at 10 it does not. With an empty
                // list the first position is -1, so 0 - 1 >= 0 fails.
                visibleItemCount  = mLayoutManager.getChildCount();
                totalItemCount    = mLayoutManager.getItemCount();
                firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if((loading) && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                    // Cleared before asking so scroll events during the request do not send the
                    // same page again. On the last page, when totalPages is not above pageCount,
                    // it stays false and further scrolling asks for nothing.
                    loading = false;

                    if(totalPages > pageCount) {
                        pageCount++;
                        // The search path sends without a network check. Only the filter path
                        // checks connectivity first.
                        if(api.equalsIgnoreCase("search")){
                            searchJobs(pageCount);
                        }else if(Utils.isNetworkAvailable(context)) {
                            filterResultService(pageCount);
                        }else {
                            // Offline, nothing is asked: the page is not counted and a later
                            // scroll asks for it again.
                            pageCount--;
                            loading = true;
                            Utils.showAleart(context);
                        }
                    }
                }
            }
        });

        // pageCount is still 1 here, so the first request loads page 1.
        if(api.equalsIgnoreCase("search")){
            searchJobs(pageCount);
        }else {
            // The alert argument is read only on the filter path; the search path keeps the
            // default.
            alert = bundle.getString("alert");
            if(Utils.isNetworkAvailable(context)) {
                filterResultService(pageCount);
            }else {
                Utils.showAleart(context);
            }
        }
    }

    /**
     * Click listener using butter knife annotation
     * @param view
     */

    @OnClick({R.id.img_back, R.id.img_setting})
    public void onClick(View view) {
        // Back finishes the hosting activity. Settings swaps this fragment in the list_fragment
        // container for a FilterFragment, with no back-stack entry.
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.img_setting:
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.list_fragment, new FilterFragment())
                        .commit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null; the filter response handler checks for that
        // before touching views.
        ButterKnife.unbind(this);
    }

    /**
     * Shows the footer, then posts keyword, city_state and the given page number to the search
     * endpoint. The response appends its jobs to searchJobs.
     */
    private void searchJobs(int pageCounts) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("city_state", city_state);
        params.put("page_no",String.valueOf(pageCounts));
        try{
            footerLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST,Constants.SEARCH_JOB,params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Stops the refresh spinner on any response, with or without jobs.
                            swipeRefreshLayout.setRefreshing(false);
                            Boolean status = Utils.getStatus(response);
                            if (status) {
                                JSONObject responseData = response.getJSONObject("responsedata");
                                String jsonstring = responseData.toString();

                                // Kept for the scroll listener, which asks for another page only
                                // while totalPages is above pageCount.
                                totalPages = responseData.getInt("pageCount");
                                Gson gson = new Gson();
                                LocationResponse locationResponses = gson.fromJson(jsonstring, LocationResponse.class);

                                String tmp;
                                // The header names the place only when one was given.
                                if(city_state.length() > 0){
                                    // Keyword and place are HTML-escaped before Html.fromHtml, so
                                    // user text shows literally. For example, "R&D" becomes
                                    // "R&amp;D" and renders as "R&D".
                                    tmp = locationResponses.getNoOfJob()+" Results found for <b><font color=\"#FF9702\">"+TextUtils.htmlEncode(keyword)+"</b></font> in <b><font color=\"#FF9702\">"+TextUtils.htmlEncode(city_state)+"</b></font>";
                                } else {
                                    tmp = locationResponses.getNoOfJob()+" Results found for <b><font color=\"#FF9702\">"+TextUtils.htmlEncode(keyword)+"</b></font>";
                                }
                                tvResults.setText(Html.fromHtml(tmp));

                                JSONArray jsonSearchJobs = responseData.getJSONArray("jobs");
                                // Each job object is parsed on its own with Gson and appended, so
                                // page 2's jobs follow page 1's.
                                for(int i=0;i<jsonSearchJobs.length();i++) {
                                    JSONObject j = jsonSearchJobs.getJSONObject(i);
                                    String jsonstring1 = j.toString();
                                    Job jobResponses = gson.fromJson(jsonstring1, Job.class);
                                    searchJobs.add(jobResponses);
                                }

                                // Tests the whole accumulated list, not this page. A later page
                                // with no jobs still takes this branch while earlier jobs are in
                                // the list.
                                if(searchJobs.size() >= 1){
                                    // Tests the field, not the pageCounts argument. Page 1 builds
                                    // the adapter over searchJobs and sets it on the list; later
                                    // pages only notify.
                                    if (pageCount == 1) {
                                        try {
                                            adapter = new SearchResultAdapter(getActivity(), searchJobs);
                                            adapter.notifyDataSetChanged();
                                            recyclerView.setAdapter(adapter);
                                        } catch (Exception e) {

                                        }
                                    }else{
                                        try {
                                            adapter.notifyDataSetChanged();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tvResults.setVisibility(View.VISIBLE);
                                    no_items_tv.setVisibility(View.GONE);
                                    // Paging is re-armed only after jobs are shown, so an empty or
                                    // failed response leaves the scroll listener idle.
                                    loading = true;
                                }else {
                                    try {
                                        noItem(response.getString("message"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    footerLayout.setVisibility(View.GONE);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // A false status shows the server's message in place of the
                                    // list.
                                    noItem(response.getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }try {
                                    footerLayout.setVisibility(View.GONE);
                                } catch (Exception e){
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
                try {
                    error.getStackTrace();
                    // Any request error closes the hosting activity instead of showing an error in
                    // place.
                    getActivity().finish();
                    footerLayout.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        AppController.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Builds an indexed form from every non-empty filter list in Constants and posts it with the
     * page number to the filter endpoint. The response handling mirrors searchJobs except for the
     * header text and the detached-fragment check.
     */
    private void filterResultService(int pageCounts) {
        HashMap<String, String> params = new HashMap<>();
        // user_id is sent only when the stored login status is "In"; a missing status counts as
        // "Out".
        if(AppController.getSharedPreferences().getString("login_status","Out").equalsIgnoreCase("In")){
            params.put("user_id", AppController.getSharedPreferences().getString("user_id",null));
        }
        params.put("alert", alert);
        params.put("page_no",String.valueOf(pageCounts));
        // Each list becomes indexed keys. For example, a custom filter of ["java", "sales"] sends
        // custom_search[0]=java and custom_search[1]=sales.
        if(Constants.customFilter.size() >= 1) {
            for (int l = 0; l < Constants.customFilter.size(); l++) {
                params.put("custom_search["+l+"]", Constants.customFilter.get(l));
            }
        }
        if(Constants.locatiFilter.size() >= 1) {
            for (int l = 0; l < Constants.locatiFilter.size(); l++) {
                params.put("location["+l+"]", Constants.locatiFilter.get(l));
            }
        }else if(Constants.PLACE.length() > 0){
            // With no location filter chosen, a non-empty search place is sent as the only
            // location.
            params.put("location["+0+"]", Constants.PLACE);
        }
        if(Constants.jobRoleFilter.size() >= 1) {
            for (int j = 0; j < Constants.jobRoleFilter.size(); j++) {
                params.put("job_role[" + j + "]", Constants.jobRoleFilter.get(j));
            }
        }
        if(Constants.companyIndustryFilter.size() >= 1) {
            for (int j = 0; j < Constants.companyIndustryFilter.size(); j++) {
                params.put("industry_id[" + j + "]", Constants.companyIndustryFilter.get(j));
            }
        }
        if(Constants.genderFilter.size() >= 1) {
            for (int j = 0; j < Constants.genderFilter.size(); j++) {
                params.put("gender[" + j + "]", Constants.genderFilter.get(j));
            }
        }
        if(Constants.careerLevelFilter.size() >= 1) {
            for (int j = 0; j < Constants.careerLevelFilter.size(); j++) {
                params.put("career_level[" + j + "]", Constants.careerLevelFilter.get(j));
            }
        }
        if(Constants.monthlySalaryFilter.size() >= 1) {
            for (int j = 0; j < Constants.monthlySalaryFilter.size(); j++) {
                params.put("monthly_salary[" + j + "]", Constants.monthlySalaryFilter.get(j));
            }
        }
        if(Constants.companyTypeFilter.size() >= 1) {
            for (int j = 0; j < Constants.companyTypeFilter.size(); j++) {
                params.put("company_type[" + j + "]", Constants.companyTypeFilter.get(j));
            }
        }
        if(Constants.jobTitleFilter.size() >= 1) {
            for (int j = 0; j < Constants.jobTitleFilter.size(); j++) {
                params.put("job_title[" + j + "]", Constants.jobTitleFilter.get(j));
            }
        }
        if(Constants.functionalAreaFilter.size() >= 1) {
            for (int j = 0; j < Constants.functionalAreaFilter.size(); j++) {
                params.put("functional_area[" + j + "]", Constants.functionalAreaFilter.get(j));
            }
        }
        if(Constants.degreeFilter.size() >= 1) {
            for (int j = 0; j < Constants.degreeFilter.size(); j++) {
                params.put("degree[" + j + "]", Constants.degreeFilter.get(j));
            }
        }
        if(Constants.postedByFilter.size() >= 1) {
            for (int j = 0; j < Constants.postedByFilter.size(); j++) {
                params.put("posted_by[" + j + "]", Constants.postedByFilter.get(j));
            }
        }

        Log.d("Filter-Input", params.toString());

        try{
            footerLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST,Constants.FILTER_RESULTS,params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response can arrive after the fragment is detached or its views
                        // unbound, and either case drops it.
                        if (getActivity() == null || tvResults == null) return;
                        try {
                            swipeRefreshLayout.setRefreshing(false);
                            Boolean status = Utils.getStatus(response);
                            if (status) {
                                JSONObject responseData = response.getJSONObject("responsedata");
                                String jsonstring = responseData.toString();

                                totalPages = responseData.getInt("pageCount");
                                Gson gson = new Gson();
                                LocationResponse locationResponses = gson.fromJson(jsonstring, LocationResponse.class);

                                // Unlike the search header, this one shows only the count and a
                                // string resource, without keyword or place.
                                String tmp = locationResponses.getNoOfJob() +" "+ getString(R.string.result_found);
                                tvResults.setText(Html.fromHtml(tmp));

                                JSONArray jsonSearchJobs = responseData.getJSONArray("jobs");
                                for(int i=0;i<jsonSearchJobs.length();i++) {
                                    JSONObject j = jsonSearchJobs.getJSONObject(i);
                                    String jsonstring1 = j.toString();
                                    Job jobResponses = gson.fromJson(jsonstring1, Job.class);
                                    searchJobs.add(jobResponses);
                                }
                                if(searchJobs.size() >= 1){
                                    if (pageCount == 1) {
                                        adapter = new SearchResultAdapter(getActivity(), searchJobs);
                                        recyclerView.setAdapter(adapter);
                                    }else{
                                        adapter.notifyDataSetChanged();
                                    }
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tvResults.setVisibility(View.VISIBLE);
                                    no_items_tv.setVisibility(View.GONE);
                                    loading = true;
                                }else {
                                    try {
                                        noItem(response.getString("message"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }try {
                                    footerLayout.setVisibility(View.GONE);
                                } catch (Exception e){

                                }
                            } else {
                                try {
                                    noItem(response.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    footerLayout.setVisibility(View.GONE);
                                } catch (Exception e){

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Does nothing once the fragment has no activity, so there is nothing to finish.
                if (getActivity() == null) return;
                getActivity().finish();
                try {
                    footerLayout.setVisibility(View.GONE);
                } catch (Exception e){

                }
            }
        });
        AppController.getRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Replaces the list with the server's message by showing the text and hiding the list, count
     * and footer. A later response with jobs shows the list and count again.
     */
    private void noItem(String message) {
        no_items_tv.setText(message);
        no_items_tv.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        tvResults.setVisibility(View.GONE);
    }
}
