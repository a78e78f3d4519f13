/*
 * Shows the companies the current user has liked, loaded from the server, in a RecyclerView with
 * pull-to-refresh and a search box. onResume and a swipe refresh both call getLikedCompany, which
 * posts the stored user ID through the shared Volley queue. It then rebuilds companyAdapterList
 * from the reply with Gson and swaps in a new CompanyAdapter. The search box filters that list by
 * company name and hands the result to another new adapter, so adapter points at whichever list is
 * on screen. The company image opens AllCompanyList, and a failed request closes the screen.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.adapter.CompanyAdapter;
import priviria.app.com.priviria.model.LikedCompany;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyActivity extends Activity
{
    @Bind(R.id.company_list)
    RecyclerView companyList;

    @Bind(R.id.no_items_tv)
    TextView no_items_tv;

    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.img_company)
    ImageView imgCompany;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.title_bar)
    RelativeLayout titleBar;

    @Bind(R.id.top_line)
    View topLine;

    @Bind(R.id.lay_search)
    RelativeLayout lay_search;

    @Bind(R.id.et_search)
    EditText etSearch;

    @Bind(R.id.load_more_progressBar)
    ProgressBar loadMoreProgressBar;

    @Bind(R.id.load_more_footer)
    RelativeLayout loadMoreFooter;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    Context context;

    CompanyAdapter adapter;

    /**
     * Full result of the last successful load; searches read it without modifying it.
     */
    ArrayList<LikedCompany> companyAdapterList;
    SharedPreferences preferenes;

    /**
     * ********** list working ***************
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItemPosition;
    LinearLayoutManager mLayoutManager;
    int pageCount = 1;
    int totalPages = 0;
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_list);
        // Views must be bound before init, which attaches listeners to them straight away.
        ButterKnife.bind(this);
        init();
    }

    public void init()
    {
        context = this;
        companyAdapterList = new ArrayList<LikedCompany>();

        /**********************************************
         // Creates a vertical Layout Manager
         *********************************************/
        mLayoutManager = new LinearLayoutManager(context);
        // mLayoutManager stacks rows vertically, and a search later swaps in a fresh
        // LinearLayoutManager.
        companyList.setLayoutManager(mLayoutManager);
        companyList.setItemAnimator(new DefaultItemAnimator());
        // preferenes holds the app-wide shared preferences, while the request itself reads user_id
        // through AppController directly.
        preferenes = AppController.getSharedPreferences();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                    // Filtering is a case-insensitive substring match: typing "AC" becomes "ac",
                    // which matches a name like "Acme Ltd" lowered to "acme ltd". An empty query
                    // is contained in every name, so clearing the box shows the whole list again.
                    String query = s.toString();
                    query = query.toLowerCase();
                    final ArrayList<LikedCompany> filteredList = new ArrayList<>();
                    // Runs on each keystroke over the stored list, not over the results currently
                    // shown, so deleting characters widens the matches again.
                    for (int i = 0; i < companyAdapterList.size(); i++) {
                        final String text = companyAdapterList.get(i).getCompany_name().toLowerCase();
                        if (text.contains(query)) {
                            filteredList.add(companyAdapterList.get(i));
                        }
                    }
                    companyList.setLayoutManager(new LinearLayoutManager(context));
                    // Each search builds a new adapter on filteredList, so the adapter field no
                    // longer refers to companyAdapterList until the next load.
                    adapter = new CompanyAdapter(context, filteredList);
                    companyList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();  // data set changed
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Pulling down reloads the list when online; offline, the spinner stops at once and the
        // offline alert is shown.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(context))
                {
                    // adapter is null until a load or a search has created one, and the catch lets
                    // the reload go ahead in that case.
                    try {
                        adapter.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getLikedCompany();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAleart(context);
                }
            }
        });
    }


    @OnClick({R.id.img_back, R.id.img_company})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Opens the screen listing all companies; this one stays on the back stack and reloads
            // in onResume when the user returns.
            case R.id.img_company:
                Intent i = new Intent(this, AllCompanyList.class);
                startActivity(i);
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


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one after onCreate, so the
        // list is fetched fresh each time.
        if (Utils.isNetworkAvailable(context))
        {
            getLikedCompany();
        }
        else
        {
            Utils.showAleart(context);
        }
    }

    /******************************************************************************
     ************************* Search Method for Company ********************
     ******************************************************************************/
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        // Same case-insensitive name filter as the search box's text watcher, applied to a
        // SearchView query; returning true marks the change as handled.
        @Override
        public boolean onQueryTextChange(String query) {
            query = query.toLowerCase();

            final ArrayList<LikedCompany> filteredList = new ArrayList<>();
            for (int i = 0; i < companyAdapterList.size(); i++) {
                final String text = companyAdapterList.get(i).getCompany_name().toLowerCase();
                if (text.contains(query)) {
                    filteredList.add(companyAdapterList.get(i));
                }
            }
            companyList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new CompanyAdapter(context, filteredList);
            companyList.setAdapter(adapter);
            adapter.notifyDataSetChanged();  // data set changed
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false on submit leaves the SearchView's default submit handling in place.
            return false;
        }
    };

    private void getLikedCompany() {
                HashMap<String, String> params = new HashMap<String, String>();
                // With no stored user_id, the map holds null for that key.
                params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));

                try {

                    // The footer with the progress bar is shown while the request runs and is
                    // hidden again in both listeners.
                    loadMoreFooter.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.GET_LIKED_COMPANY, params,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {

                                Log.e("responce", response.toString());
                                try {

                                    // The refresh spinner is stopped first, before any parsing
                                    // that might throw.
                                    swipeRefreshLayout.setRefreshing(false);
                                    // Utils.getStatus chooses between the list path and the
                                    // message path below.
                                    boolean status = Utils.getStatus(response);
                                    if (status) {
                                        JSONArray companies = response.getJSONArray("responsedata");
                                        Gson gson = new Gson();
                                        // The old entries are cleared only once the reply holds a
                                        // responsedata array; a JSONException before this point
                                        // leaves the list as it was.
                                        companyAdapterList.clear();
                                        for (int i = 0; i < companies.length(); i++) {
                                            JSONObject jObject = companies.getJSONObject(i);
                                            String jsonstring = jObject.toString();
                                            // Gson maps each element by field name onto
                                            // LikedCompany, so an array of 3 objects yields 3
                                            // entries in order.
                                            LikedCompany comResponce = gson.fromJson(jsonstring, LikedCompany.class);
                                            companyAdapterList.add(comResponce);
                                        }
                                        // The new adapter is given companyAdapterList itself, so
                                        // the next load's clear works on the same list the adapter
                                        // was given.
                                        if (companyAdapterList.size() >= 1) {
                                            adapter = new CompanyAdapter(context, companyAdapterList);
                                            adapter.notifyDataSetChanged();
                                            companyList.setAdapter(adapter);
                                            no_items_tv.setVisibility(View.GONE);
                                            lay_search.setVisibility(View.VISIBLE);
                                        } else {
                                            try {
                                                // An empty array shows the server's message in place
                                                // of the list and hides the search bar, since there
                                                // is nothing to filter.
                                                no_items_tv.setText(Utils.getMessage(response));
                                                no_items_tv.setVisibility(View.VISIBLE);
                                                lay_search.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        try {
                                            // A false status shows the server's message the same
                                            // way an empty list does.
                                            no_items_tv.setText(Utils.getMessage(response));
                                            no_items_tv.setVisibility(View.VISIBLE);
                                            lay_search.setVisibility(View.GONE);

                                            // Status false: entries are removed from the front one
                                            // at a time. The adapter may hold a search's filtered
                                            // list instead, so it is emptied too and redrawn.
                                            if (companyAdapterList != null) {

                                                int size = companyAdapterList.size();
                                                if (size > 0) {

                                                    for (int i = 0; i < size; i++) {
                                                        companyAdapterList.remove(0);
                                                    }
                                                    adapter.clear();
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                /***************************
                                 /******Load More*********
                                 *******************************/

                                try {
                                    // Reached after every success path, including a JSONException,
                                    // so the footer never stays visible after a reply.
                                    loadMoreFooter.setVisibility(View.GONE);
                                } catch (Exception e) {
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    loadMoreFooter.setVisibility(View.GONE);
                                } catch (Exception e) {
                                }
                                // Any Volley error closes the screen instead of showing the
                                // offline alert.
                                finish();
                            }
                        });
                RequestQueue requestQueue = AppController.getRequestQueue();
                // Each call queues a new request, so several refreshes in a row can each deliver a
                // reply, and each reply with a true status rebuilds the list.
                requestQueue.add(jsonObjectRequest);
    }
}
