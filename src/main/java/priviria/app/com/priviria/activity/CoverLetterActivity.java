/*
 * Shows the cover letters for the user_id kept in shared preferences. When the network is
 * available, onCreate calls coverLetterService, which posts that id to the cover letters endpoint.
 * The Volley listener turns each entry of responsedata.cover_letter_data into a CoverLatter with
 * Gson and hands the list to CoverLetterAdapter. It shows a dialog instead when the list is empty
 * or the server reports failure. Back closes the screen, and Add New also resets the static cover
 * letter fields in Constants.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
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
import priviria.app.com.priviria.adapter.CoverLetterAdapter;
import priviria.app.com.priviria.model.CoverLatter;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoverLetterActivity extends Activity{


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_done)
    TextView tvDone;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Null until a successful response, then rebuilt on each one; the adapter is created only when
     * it holds at least one entry.
     */
    ArrayList<CoverLatter> coverLetterList;
    CoverLetterAdapter adapter;
    Context context;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features before setContentView; this removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cover_letter);
        // Binding after setContentView lets the view binder find the views that the text and
        // visibility calls below use.
        ButterKnife.bind(this);
        tvDone.setText("Add New");
        tvDone.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.cover_letters));

        // Assigned before the network check because the request, its callbacks, the layout
        // manager, the adapter and the dialogs all use it.
        context = this;
        // Offline, no request is sent and only the alert is shown, so the list stays empty.
        if (Utils.isNetworkAvailable(context)) {
            coverLetterService();

        } else
            Utils.showAleart(context);
    }


    @OnClick({R.id.img_back, R.id.tv_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_done:
                // Reset the selection so the caller starts a new cover letter
                Constants.cover_letter_id="0";
                Constants.cover_letter_desc="";
                Constants.cover_letter_heading="";
                finish();

                break;
        }
    }

    private void coverLetterService() {
        final HashMap<String, String> params = new HashMap<>();
        // getString returns null when no user_id is stored, and that null goes into the parameters
        // as is.
        params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.COVER_LETTERS, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // A missing responsedata or cover_letter_data key throws into the
                            // outer catch, which only prints the trace and shows nothing.
                            if (Utils.getStatus(response)) {
                                JSONObject responseData = response.getJSONObject("responsedata");
                                Gson gson = new Gson();
                                CoverLatter coverLatter;
                                JSONArray jsonCoverLetter = responseData.getJSONArray("cover_letter_data");
                                coverLetterList = new ArrayList<>();
                                coverLetterList.clear();
                                for (int i = 0; i<jsonCoverLetter.length(); i++) {
                                        JSONObject j = jsonCoverLetter.getJSONObject(i);
                                        String jsonstring1 = j.toString();
                                        // Each element is turned back into text and parsed by
                                        // Gson. An array of two objects yields two entries in
                                        // server order, and the log reads the entry just added at
                                        // index i.
                                        coverLatter = gson.fromJson(jsonstring1, CoverLatter.class);
                                        coverLetterList.add(coverLatter);
                                        Log.e("Date", ""+ coverLetterList.get(i).getDate());
                                }

                                // For example, cover_letter_data of [] leaves size 0 and takes the
                                // dialog branch, so the RecyclerView gets no layout manager or
                                // adapter.
                                if(coverLetterList.size()>=1) {
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    adapter = new CoverLetterAdapter(context, coverLetterList);
                                    recyclerView.setAdapter(adapter);
                                }else {
                                    try {
                                        // Any exception from building or showing the dialog is
                                        // caught and printed, so the response callback does not
                                        // crash.
                                        new android.app.AlertDialog.Builder(context)
                                                .setTitle("Cover Letters")
                                                .setMessage("No Cover Letter Found")
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                }).show();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            } else {
                                try {

                                    // Showing a dialog on a finishing activity can raise a window
                                    // token error, so the server message appears only while the
                                    // screen is alive; a missing message key is caught below.
                                    if (!isFinishing()) {
                                        new android.app.AlertDialog.Builder(context)
                                                .setTitle("Cover Letters")
                                                .setMessage(response.getString("message"))
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                }).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error ", "" + error);
                // Volley and HTTP errors reuse the same alert as the no-network case.
                if (!isFinishing()) {
                    Utils.showAleart(context);
                }
            }
        }, context, "Loading");
        RequestQueue requestQueue = AppController.getRequestQueue();

        // The request runs asynchronously on the shared queue from AppController, and Volley
        // delivers the listeners above on the main thread.
        requestQueue.add(jsonObjectRequest);

    }

    @Override
    public void onBackPressed() {
        // Unlike Add New, going back leaves the cover letter fields in Constants as they were.
        super.onBackPressed();
        finish();

    }

}
