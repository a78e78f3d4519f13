/*
 * Lists the user's published resumes in a recycler view and offers a Deselect action that stores
 * "0" in Constants.resume_id. onCreate sets up the list and a scroll listener, then resumeService
 * posts the user id and page number to the resumes endpoint. Its success handler keeps only
 * entries whose publish value is not not_published and shows them through a ResumeAdapter, or
 * shows a dialog that closes the screen. The scroll listener asks for another page once the end of
 * the list is visible, but only while loading is true and totalPages exceeds pageCount.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.adapter.ResumeAdapter;
import priviria.app.com.priviria.model.Resume;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeActivity extends Activity {

    private Context context;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_done)
    TextView tvDone;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Kept as a field because the scroll listener queries it for child count, item count and first
     * visible position.
     */
    LinearLayoutManager mLayoutManager;
    @Bind(R.id.load_more_footer)
    RelativeLayout footerLayout;

    ArrayList<Resume> resumeList;

    ResumeAdapter adapter;
    /**
     * These three counts are a snapshot that the scroll listener overwrites on every scroll event.
     */
    int firstVisibleItemPosition;
    int totalItemCount;
    int visibleItemCount;
    /**
     * pageCount is the last page requested, starting at 1; totalPages starts at 0, and the
     * listener asks for a new page only while totalPages is greater than pageCount.
     */
    int pageCount = 1,totalPages= 0;
    /**
     * The listener sets this false the first time the end is reached, and this class never sets it
     * true again, so the end check runs at most once.
     */
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cover_letter layout is used here and has to provide every id that the binder looks
        // up.
        setContentView(R.layout.cover_letter);
        ButterKnife.bind(this);
        tvDone.setText("Deselect");
        tvDone.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.my_resume));
        context = this;
        mLayoutManager = new LinearLayoutManager(ResumeActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        resumeList = new ArrayList<Resume>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (loading) {
                    // For example, 5 visible children starting at position 15 of 20 items gives 5
                    // + 15 = 20, which is at least 20, so the end counts as reached.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        loading = false;
                        if (totalPages>pageCount){
                            pageCount++;
                            resumeService(pageCount);
                        }

                    }
                }
            }

        });

        resumeService(pageCount);

    }

    @OnClick({R.id.img_back, R.id.tv_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_done:
                // Deselect writes "0" to the shared Constants.resume_id before closing, while the
                // back image closes without changing it.
                Constants.resume_id = "0";
                finish();
                break;
        }
    }

    private void resumeService(final int pageCounts) {

        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            params.put("page_no", String.valueOf(pageCounts));
            // The footer is shown while the request runs, and both listeners hide it again.
            footerLayout.setVisibility(View.VISIBLE);

            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.RESUMES, params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (Utils.getStatus(response)) {
                            JSONObject responseJSONObject = response.getJSONObject("responsedata");


                            Gson gson = new GsonBuilder().create();

                            // Each response replaces resumeList instead of adding to it, and a new
                            // adapter is built below, so the list shows only the latest response's
                            // entries.
                            resumeList = gson.fromJson(responseJSONObject.getJSONArray("resume_data").toString(), new TypeToken<List<Resume>>() {
                            }.getType());


                            if (resumeList.size() >= 1) {
                                // Only published resumes are offered for selection
                                ArrayList<Resume> publishResumeList = new ArrayList<Resume>();
                                for (Resume resume:resumeList) {
                                    // The comparison ignores case; a null publish value throws
                                    // NullPointerException, which the outer catch swallows.
                                    if(!resume.getPublish().equalsIgnoreCase("not_published")){
                                        publishResumeList.add(resume);
                                    }
                                }
                                if (publishResumeList.size()>0) {
                                    adapter = new ResumeAdapter(context, publishResumeList, "activity");
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    // A list where every entry is unpublished is handled the same
                                    // as an empty one.
                                    notFoundAlert();
                                }
                            } else {

                                try {
                                    notFoundAlert();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                // A failure status shows the server's message and, unlike
                                // notFoundAlert, leaves the screen open.
                                new AlertDialog.Builder(context).setTitle(getString(R.string.rresume))
                                        .setMessage(response.getString("message"))
                                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.cancel();
                                            }
                                        }).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        footerLayout.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // The footer is hidden on every path through the listener, including caught
                    // exceptions. The error listener hides it too.
                    footerLayout.setVisibility(View.GONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("error ", "" + error);
                    footerLayout.setVisibility(View.GONE);
                    Utils.showAleart(context);
                }
            });

            RequestQueue requestQueue = AppController.getRequestQueue();
            requestQueue.add(jsonObjectRequest);

        } else {
            // Without a network no request is sent, so the footer is never shown.
            Utils.showAleart(context);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK, which closes the screen.
     */
    private void notFoundAlert() {

        try {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.rresume))
                    .setMessage(getString(R.string.no_resume))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.cancel();
                                    finish();
                                }
                            }).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
