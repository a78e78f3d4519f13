/*
 * Shows the signed-in user's resumes, leaving out those marked unpublished. onCreateView adapts
 * the shared list layout and loads once if online. getResumes posts the user id with page 1,
 * filters the "responsedata.resume_data" array, and either sets a ResumeAdapter in "fragment" mode
 * or puts a message in noItemsTv. onResume marks tab 2 through StartActivity.selector each time
 * the tab becomes visible.
 */
package priviria.app.com.priviria.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.adapter.ResumeAdapter;
import priviria.app.com.priviria.model.Resume;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resume tab: the user's published resumes; a tap opens the file. Uses the recommonded_layout
 * screen.
 */
public class ResumeFragment extends Fragment {

    Context context;
    RecyclerView recyclerView;
    TextView noItemsTv;
    View footerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommonded_layout, container, false);
        context = getActivity();
        // A tab has no back button.
        view.findViewById(R.id.img_back).setVisibility(View.GONE);
        view.findViewById(R.id.tv_result).setVisibility(View.GONE);
        // Refresh is disabled, so the list loads only when the view is created.
        view.findViewById(R.id.swipeRefresh).setEnabled(false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.my_resume));
        noItemsTv = (TextView) view.findViewById(R.id.no_items_tv);
        footerLayout = view.findViewById(R.id.load_more_footer);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // When offline, only the alert shows. The list stays blank until the view is created
        // again.
        if (Utils.isNetworkAvailable(context)) {
            getResumes();
        } else {
            Utils.showAleart(context);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab 2 is re-marked every time the fragment resumes, including after returning from an
        // opened file.
        StartActivity.selector(getActivity(), 2);
    }

    private void getResumes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppController.getSharedPreferences().getString("user_id", ""));
        // Only the first page is requested, and no later page is ever asked for.
        params.put("page_no", "1");
        // The footer serves as the loading indicator. Both listeners hide it.
        footerLayout.setVisibility(View.VISIBLE);
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.RESUMES, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                footerLayout.setVisibility(View.GONE);
                try {
                    if (Utils.getStatus(response)) {
                        ArrayList<Resume> resumeList = new Gson().fromJson(response.getJSONObject("responsedata")
                                .getJSONArray("resume_data").toString(), new TypeToken<ArrayList<Resume>>() {
                        }.getType());
                        ArrayList<Resume> publishResumeList = new ArrayList<>();
                        for (Resume resume : resumeList) {
                            // Every resume whose publish value does not equal NOT_PUBLISH,
                            // ignoring case, is kept. For example, three resumes with one marked
                            // NOT_PUBLISH give two rows.
                            if (!resume.getPublish().equalsIgnoreCase(Constants.NOT_PUBLISH)) {
                                publishResumeList.add(resume);
                            }
                        }
                        // If every resume is unpublished, no adapter is set and the no-resume text
                        // appears instead.
                        if (publishResumeList.size() > 0) {
                            recyclerView.setAdapter(new ResumeAdapter(context, publishResumeList, "fragment"));
                        } else {
                            noItemsTv.setText(context.getString(R.string.no_resume));
                            noItemsTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A server refusal shows its message in the same empty-state view.
                        noItemsTv.setText(Utils.getMessage(response));
                        noItemsTv.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // On malformed JSON the error is only logged, and the screen stays blank.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only hides the footer, and nothing else is shown.
                Log.e("error ", "" + error);
                footerLayout.setVisibility(View.GONE);
            }
        });
        AppController.getRequestQueue().add(jsonObjectRequest);
    }
}
