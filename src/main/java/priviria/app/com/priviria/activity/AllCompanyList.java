/*
 * Shows the list of all companies from a process-wide cache in Constants and fetches it from the
 * server when that cache is empty. init binds the views and filters the cache by name on each
 * keystroke. It also sets up pull-to-refresh, which calls getAllCompany to post a request. The
 * answer refills the cache and gives the RecyclerView a new CompanyAdapter. Both filtering and
 * loading swap in a fresh adapter rather than editing the current one, so the adapter field
 * follows whatever list is on screen. A failed request closes the screen, while an error status or
 * an empty result shows the server's message in a dialog.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class AllCompanyList extends Activity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_company)
    ImageView imgCompany;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.lay_search)
    RelativeLayout laySearch;
    @Bind(R.id.company_list)
    RecyclerView companyList;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.load_more_progressBar)
    ProgressBar loadMoreProgressBar;
    @Bind(R.id.load_more_footer)
    RelativeLayout loadMoreFooter;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set to this activity in init and used for the layout managers, adapters and dialogs.
     */
    Context context;
    LinearLayoutManager mLayoutManager;
    CompanyAdapter adapter;

    SharedPreferences preferenes;

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItemPosition;
    private boolean loading = true;
    int pageCount = 1, totalPages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_list);
        // Binding must come before init, which reads the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        context = this;
        tvTitle.setText(getString(R.string.list_of_all_comp));
        mLayoutManager = new LinearLayoutManager(context);
        companyList.setLayoutManager(mLayoutManager);
        companyList.setItemAnimator(new DefaultItemAnimator());

        preferenes = AppController.getSharedPreferences();
        // INVISIBLE hides the company icon but still reserves its space in the title bar.
        imgCompany.setVisibility(View.INVISIBLE);
        // Filter the cached company list by name as the user types
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                // Matching is a case-insensitive substring test: typing "Ab" becomes "ab" and
                // keeps a name like "Tabula", and an empty query keeps every company.
                query = query.toLowerCase();
                final ArrayList<LikedCompany> filteredList = new ArrayList<>();
                // Always filters the full cache, not the list currently shown, so deleting
                // characters widens the result again.
                for (int i = 0; i < Constants.allCompanyList.size(); i++) {

                    final String text = Constants.allCompanyList.get(i).getCompany_name().toLowerCase();
                    if (text.contains(query)) {

                        filteredList.add(Constants.allCompanyList.get(i));
                    }

                }
                // A new layout manager and adapter are set on every keystroke, and the adapter
                // field then refers to the filtered list, so a later pull-to-refresh clears this
                // filtered adapter.
                companyList.setLayoutManager(new LinearLayoutManager(context));
                adapter = new CompanyAdapter(context, filteredList);
                companyList.setAdapter(adapter);
                adapter.notifyDataSetChanged();  // data set changed
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // An empty cache triggers a fetch, or a no-network alert, while a cache filled on an
        // earlier visit is shown at once with no request.
        if (Constants.allCompanyList.size() <= 0) {
            if (Utils.isNetworkAvailable(context)) {
                getAllCompany();
            } else {
                Utils.showAleart(context);
            }
        } else {
            adapter = new CompanyAdapter(context, Constants.allCompanyList);
            companyList.setAdapter(adapter);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(context)) {
                    // adapter is still null if no list has been shown yet, so the try keeps the
                    // first refresh from throwing.
                    try {
                        adapter.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getAllCompany();
                } else {
                    // Without a network no response will arrive to stop the spinner, so it is
                    // stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showAleart(context);
                }
            }
        });
    }


    /**
     * Applies the same case-insensitive filter as the text watcher, for a SearchView; returning
     * true marks the change as handled.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String text) {
            final String query = text.toLowerCase();
            final ArrayList<LikedCompany> filteredList = new ArrayList<>();
            for (int i = 0; i < Constants.allCompanyList.size(); i++) {

                final String name = Constants.allCompanyList.get(i).getCompany_name().toLowerCase();
                if (name.contains(query)) {

                    filteredList.add(Constants.allCompanyList.get(i));
                }

            }
            companyList.setLayoutManager(new LinearLayoutManager(context));
            adapter = new CompanyAdapter(context, filteredList);
            companyList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return true;
        }


        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already happens on each change.
            return false;
        }
    };

    /**
     * Reached through the view binder's listener on the back image; any other id does nothing.
     */
    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Posts an empty parameter map to the all-company endpoint and handles the JSON reply in
     * Volley's callbacks, showing the footer spinner while the request runs.
     */
    private void getAllCompany() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Any exception from showing or hiding the footer is swallowed, so it can't break the
        // request path.
        try {
            loadMoreFooter.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.GET_ALL_COMPANY, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responce", response.toString());
                try {
                    // Stops the pull-to-refresh spinner first, whatever the outcome.
                    swipeRefreshLayout.setRefreshing(false);
                    // Utils.getStatus decides success; a missing "responsedata" key throws here
                    // and lands in the outer catch.
                    if (Utils.getStatus(response)) {
                        JSONArray companies = response.getJSONArray("responsedata");
                        Gson gson = new Gson();
                        // Each answer replaces the shared cache, so a refresh, or a second fetch
                        // sent while the first was running, doesn't list a company twice.
                        Constants.allCompanyList.clear();
                        for (int i = 0; i < companies.length(); i++) {
                            JSONObject company = companies.getJSONObject(i);
                            String jsonstring = company.toString();
                            // Each entry is turned back into a string and parsed by Gson, which
                            // maps its JSON keys onto LikedCompany fields.
                            LikedCompany comResponce = gson.fromJson(jsonstring, LikedCompany.class);

                            Constants.allCompanyList.add(comResponce);
                        }
                        // Only a non-empty result replaces the adapter; an empty one keeps the old
                        // adapter and shows a dialog whose OK also closes the screen.
                        if (Constants.allCompanyList.size() >= 1) {
                            adapter = new CompanyAdapter(context, Constants.allCompanyList);
                            companyList.setAdapter(adapter);

                        } else if (!isFinishing()) {
                            // Catches a missing "message" key, so the screen simply stays open
                            // without a dialog. A screen the user has left shows none.
                            try {
                                new AlertDialog.Builder(context)
                                        .setTitle(getString(R.string.company_list))
                                        .setMessage(response.getString("message"))
                                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                finish();
                                                dialog.cancel();
                                            }
                                        }).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (!isFinishing()) {
                        try {
                            new AlertDialog.Builder(context)
                                    .setTitle(getString(R.string.company_list))
                                    .setMessage(response.getString("message"))
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    }).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    Log.e("error ", "" + e);
                    e.printStackTrace();
                }
                // Runs after every outcome of the response handler, including caught JSON errors.
                try {
                    loadMoreFooter.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or no connection, hides the footer and
                // closes the screen without a message.
                try {
                    loadMoreFooter.setVisibility(View.GONE);
                } catch (Exception e) {

                }
                finish();
                Log.e("error ", "" + error);
            }
        });
        // Queued on the app-wide request queue, which sends it asynchronously and calls one of the
        // listeners above when it completes.
        AppController.getRequestQueue().add(jsonObjectRequest);
    }
}
