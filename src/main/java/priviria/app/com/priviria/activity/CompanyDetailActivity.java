/*
 * Shows one company's details from the server and lets a signed-in user like or unlike it, report
 * it as spam, or open its job list. onCreate binds the views and reads the company id and name
 * from the intent. onResume, when online and signed in, posts the detail request, and its response
 * fills the labels, the logo and the summary. That response also sets likeStatus and decides
 * whether the spam and jobs rows are shown. likeStatus is shared state: onClick picks the like or
 * unlike endpoint from it, and setLikeStatus flips it after a successful call. Sign-in state is
 * read each time from the "login_status" preference, where "In" (any case) means signed in and a
 * missing value counts as "Out".
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;
import priviria.app.com.priviria.views.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailActivity extends Activity {

    /**
     * Set to this activity in init; every toast, dialog and request here uses it, so init must run
     * before any of them.
     */
    Context context;

    SharedPreferences preferenes;

    // Strings...
    String loginStatus, comName = "";
    /**
     * Comes from the "companyId" intent extra and is sent as company_id in the detail, like and
     * spam requests.
     */
    String comId = "";
    /**
     * Stays 0 until the detail response arrives. Any value of 1 or more counts as liked and
     * selects the heart icon and the unlike endpoint.
     */
    int likeStatus = 0;
    /**
     * Holds the endpoint that onClick last chose for a like or unlike call.
     */
    String url = "";
    /**
     * Set once sign-in has been opened from onResume, so coming back from it still signed out
     * closes this screen instead of opening sign-in again.
     */
    boolean signInOpened = false;

    /**
     * Sent as the "from" extra when the job list is opened, so that screen can tell it was reached
     * from a company page.
     */
    private final String FROM = "companyDetail";

    // Elements...
    @Bind(R.id.wb_company_summry)
    WebView wbCompanySummry;
    /**
     * These fields are filled by ButterKnife.bind in onCreate, and their ids have to exist in the
     * company_detail layout.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_web)
    TextView tvWeb;
    @Bind(R.id.tv_email)
    TextView tv_email;
    @Bind(R.id.tv_com_indus)
    TextView tvIndustry;
    @Bind(R.id.tv_ref)
    TextView tvRef;
    @Bind(R.id.img_result_icon)
    ImageView imgResultIcon;
    @Bind(R.id.tv_compeny_name)
    TextView tvCompenyName;
    @Bind(R.id.tv_title)
    CustomTextView tvTitle;
    @Bind(R.id.img_like)
    ImageView imgLike;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.tv_employees)
    TextView tvEmployees;
    @Bind(R.id.tv_com_type)
    TextView tvComType;
    @Bind(R.id.lay_view_jobs)
    LinearLayout layViewJobs;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.lay_spam)
    RelativeLayout laySpam;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * setContentView must come before bind, because binding looks the views up in that layout.
     * bind must come before init, because init writes to tvTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_detail);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Function to initialize view...
     */
    public void init() {
        // Keeps the shared preferences that onResume reads the login state from.
        preferenes = AppController.getSharedPreferences();
        context = this;

        // Get bundle data...
        Intent i = getIntent();
        // The name is kept as well as the id because the job list screen receives both.
        comId = i.getStringExtra("companyId");
        comName = i.getStringExtra("companyName");
        tvTitle.setText(comName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here rather than in onCreate, so the data is fetched again each time the
        // screen comes back to the front, for example after sign-in or the jobs list. That
        // refreshes the like and spam state. Without a login, the sign-in screen opens on top and
        // this activity stays in the back stack; back from it without a login closes this one.
        if (Utils.isNetworkAvailable(context)) {
            // For example, a stored "in" matches, but a missing key gives "Out" and falls through
            // to the sign-in branches.
            if ((preferenes.getString("login_status", "Out")).toString().equalsIgnoreCase("In")) {
                getCompanyDetail();
            } else if (signInOpened) {
                finish();
            } else {
                signInOpened = true;
                Toast.makeText(context, getString(R.string.not_login), Toast.LENGTH_LONG).show();
                Intent singnIn = new Intent(this, SignInActivity.class);
                singnIn.putExtra("sign_in", "no");
                startActivity(singnIn);
            }
        } else {
            // When offline, nothing is loaded and sign-in is not opened; only the alert is shown.
            Utils.showAleart(context);
        }

    }

    @OnClick({R.id.img_back, R.id.img_like, R.id.lay_view_jobs,R.id.lay_spam})
    public void onClick(View v) {
        // All four views bound with @OnClick arrive here and are told apart by their id.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_like:
                // Liking needs both a network connection and a signed-in user; otherwise only an
                // alert or a toast is shown.
                if (Utils.isNetworkAvailable(context)) {
                    loginStatus = "";
                    loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
                    if (loginStatus.equalsIgnoreCase("In")) {

                        Log.d("Like - Status : ", "" + likeStatus);

                        // For example, a detail response with like_status 1 makes this tap call
                        // the unlike endpoint, and 0 calls the like endpoint. A tap before the
                        // detail has loaded sees 0 and sends a like.
                        if (likeStatus >= 1) {
                            url = Constants.SET_UNLIKE;
                        } else {
                            url = Constants.SET_LIKE;
                        }
                        setLikeStatus(url);
                    } else {
                        Toast.makeText(CompanyDetailActivity.this, getString(R.string.not_login), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Utils.showAleart(context);
                }
                break;
            case R.id.lay_view_jobs:
                // Opening the job list needs no sign-in check here.
                Intent i = new Intent(CompanyDetailActivity.this, RecommendedActivity.class);
                i.putExtra("companyId", comId);
                i.putExtra("companyName", comName);
                i.putExtra("from", FROM);
                startActivity(i);
                break;
            case R.id.lay_spam:
                // Spam reports are checked for sign-in here, but the network check only happens
                // later, in setSpam.
                loginStatus = "";
                loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
                if (loginStatus.equalsIgnoreCase("In")) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.spam_dialog);
                    // With cancel turned off, back and outside taps do nothing, so the dialog
                    // closes only through its report or cancel buttons.
                    dialog.setCancelable(false);
                    final InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    final EditText etSpam = (EditText) dialog.findViewById(R.id.et_reson);
                    LinearLayout layDialogSpam = (LinearLayout) dialog.findViewById(R.id.lay_dialog_spam);
                    LinearLayout layDialogCancel = (LinearLayout) dialog.findViewById(R.id.lay_dialog_cancel);
                    layDialogSpam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String reson = etSpam.getText().toString();
                            // Any text of one character or more is accepted, spaces included. An
                            // empty field keeps the dialog open with a toast.
                            if (reson.length() >= 1) {
                                // The keyboard is hidden through the focused view's window token
                                // before the dialog goes away; with nothing focused, this step is
                                // skipped.
                                View view = dialog.getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                setSpam(reson, comId);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(context, "Please give some reason.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    layDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel hides the keyboard the same way but sends nothing.
                            View view = dialog.getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(CompanyDetailActivity.this, getString(R.string.not_login), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Make API call for get Company details...
     */
    private void getCompanyDetail() {
        loginStatus = "";
        // "0" is sent as the user id when not signed in, though onResume only calls this method
        // for signed-in users.
        String usrId = "0";

        loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
        if (loginStatus.equalsIgnoreCase("In")) {
            usrId = AppController.getSharedPreferences().getString("user_id", "0");
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", usrId);
        params.put("company_id", comId);

        // The request posts user_id and company_id; the listener below runs with the parsed JSON
        // reply.
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST,
                Constants.GET_COMPANY_DETAIL, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e("responce", response.toString());

                try {

                    // A failed status shows the server's message in a dialog, and pressing OK
                    // closes this screen.
                    if (!Utils.getStatus(response)) {
                        try {
                            new AlertDialog.Builder(context)
                                    .setTitle(getString(R.string.company_detail))
                                    .setMessage(response.getString("message"))
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finish();
                                            dialogInterface.cancel();
                                        }
                                    }).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // All company fields are read from the "responsedata" object.
                        JSONObject comData = response.getJSONObject("responsedata");
                        // set company logo...
                        try {
                            String url = comData.getString("logo");
                            Picasso.with(context).load(url)
                                    .placeholder(R.drawable.app_icon).error(R.drawable.app_icon)
                                    .transform(Utils.getTransformation(imgResultIcon))
                                    .into(imgResultIcon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        /**
                         * Set data in layout...
                         */
                        tvCompenyName.setText(comData.getString("company_name"));

                        // getString throws when a key is absent. That jumps to the outer catch and
                        // leaves every later view unfilled, so each of these keys is in practice
                        // required.
                        if (comData.getString("website").trim().length() != 0) {
                            // The website is shown after the label as a link to itself.
                            String value = "<html>" + getString(R.string.website) + ":  " + "<a href=\"" + comData.getString("website") + "\">" + comData.getString("website") + "</a>" +
                                    "</html>";
                            tvWeb.setText(Html.fromHtml(value));
                            tvWeb.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            setNotMantion(getString(R.string.website), tvWeb);
                        }
                        // The email view is made visible in both branches, so it shows either the
                        // value or the not-mentioned text.
                        if (comData.getString("email").trim().length() != 0) {
                            tv_email.setText(getString(R.string.email) + ": " + comData.getString("email").trim());
                            tv_email.setVisibility(View.VISIBLE);
                        } else {
                            tv_email.setVisibility(View.VISIBLE);
                            setNotMantion(getString(R.string.email), tv_email);
                        }

                        if (comData.getString("company_type").trim().length() != 0) {
                            // The "Type" label is a literal here, not a string resource like the
                            // other labels.
                            tvComType.setText("Type: " + comData.getString("company_type").trim());
                        } else {
                            setNotMantion("Type", tvComType);
                        }

                        if (comData.getString("no_of_employee").trim().length() != 0) {
                            tvEmployees.setText(getString(R.string.no_of_emp) + ": " + comData.getString("no_of_employee").trim());
                        } else {
                            setNotMantion(getString(R.string.no_of_emp), tvEmployees);
                        }

                        if (comData.getString("industry").trim().length() != 0) {
                            tvIndustry.setText(getString(R.string.industry) + ": " + comData.getString("industry").trim());
                        } else {
                            setNotMantion(getString(R.string.industry), tvIndustry);
                        }

                        if (comData.getString("mobile").trim().length() != 0) {
                            tv_mobile.setText(getString(R.string.mobile)+": "+comData.getString("mobile").trim());
                            tv_mobile.setVisibility(View.VISIBLE);
                        }else {
                            setNotMantion(getString(R.string.mobile), tv_mobile);
                            tv_mobile.setVisibility(View.VISIBLE);
                        }

                        if (comData.getString("address1").trim().length() != 0) {
                            tv_address.setText(getString(R.string.address) + ": " + comData.getString("address1").trim());
                            tv_address.setVisibility(View.VISIBLE);
                        }else {
                            setNotMantion(getString(R.string.address), tv_address);
                            tv_address.setVisibility(View.VISIBLE);
                        }

                        // A non-empty summary is loaded into the WebView as HTML with no base URL;
                        // an empty one hides the WebView entirely.
                        if (comData.getString("summary") != null && comData.getString("summary").length() != 0) {
                            String summery = comData.getString("summary");
                            wbCompanySummry.loadDataWithBaseURL(null,
                                    summery, "text/html", "utf-8", null);
                        } else {
                            wbCompanySummry.setVisibility(View.GONE);
                        }

                        // like_status has its own try block, so if it is missing, likeStatus keeps
                        // its earlier value and the spam and jobs rows are still set.
                        try {
                            likeStatus = comData.getInt("like_status");

                            if (likeStatus >= 1) {
                                imgLike.setImageResource(R.mipmap.heart);
                            } else {
                                imgLike.setImageResource(R.mipmap.delete_un);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A spam_status above 0 means the company was already reported. INVISIBLE
                        // hides the row but keeps its space in the layout.
                        if (comData.getInt("spam_status") > 0) {
                            laySpam.setVisibility(View.INVISIBLE);
                        } else {
                            laySpam.setVisibility(View.VISIBLE);
                        }

                        // The view-jobs row is removed entirely when job_count is 0, so the job
                        // list can't be opened for a company with no jobs.
                        if (comData.getInt("job_count") >= 1) {
                            layViewJobs.setVisibility(View.VISIBLE);
                        } else {
                            layViewJobs.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    Log.e("error ", "" + e);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server error closes the screen rather than leaving it half
                // filled.
                finish();
                Log.e("error ", "" + error);
            }
        }, context, getString(R.string.loading));
        // Adding request to volley request queue
        com.android.volley.RequestQueue queue = AppController.getRequestQueue();
        queue.add(jsonObjectRequest);
    }

    /**
     * Make an API call to like or unlike the company...
     */
    private void setLikeStatus(String url) {
        // The endpoint comes from onClick, and the user id is read from preferences at call time.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
        params.put("company_id", comId);
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e("responce", response.toString());
                try {
                    if (!Utils.getStatus(response)) {
                        // On a failed status, only the server message is shown, and likeStatus and
                        // the icon stay as they were.
                        Toast.makeText(context, response.getString("message"), Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject responseData = response.getJSONObject("responsedata");
                        Toast.makeText(context, responseData.getString("messages"), Toast.LENGTH_LONG).show();

                        // The local state is flipped instead of fetching the details again. For
                        // example, 1 becomes 0 and shows the empty icon, while 0 becomes 1 and
                        // shows the heart.
                        if (likeStatus >= 1) {
                            likeStatus = 0;
                            imgLike.setImageResource(R.mipmap.delete_un);
                        } else {
                            likeStatus = 1;
                            imgLike.setImageResource(R.mipmap.heart);
                        }
                    }
                } catch (JSONException e) {
                    Log.e("error ", "" + e);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As with the detail request, a network error closes the whole screen.
                finish();
                Log.e("error ", "" + error);
            }
        }, context, getString(R.string.loading));
        // Adding request to volley request queue
        com.android.volley.RequestQueue queue = AppController.getRequestQueue();
        queue.add(jsonObjectRequest);
    }

    /**
     * For example, passing "Type" gives "Type : " followed by the not_mention string. Note the
     * spaced colon, unlike the ": " used for values that are present.
     */
    private void setNotMantion(String txt, TextView textView) {
        textView.setText(txt + " : " + getString(R.string.not_mention));
    }


    /**
     * Only the dialog calls this, after a non-empty reason was entered. The network is checked
     * here because onClick doesn't check it for spam.
     */
    private void setSpam(String reson, String id) {
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            params.put("company_id", id);
            // job_id is sent empty because the report is about the company, not one job.
            params.put("job_id", "");
            params.put("reason", reson);
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST,
                    Constants.SET_SPAM, params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // Only a success status with a readable message hides the spam row. A failure
                    // status or a parse error leaves the row visible so the user can try again.
                    if (Utils.getStatus(response)) {
                        try {
                            JSONObject responseData = response.getJSONObject("responsedata");
                            Toast.makeText(context, responseData.getString("messages").toString(), Toast.LENGTH_LONG).show();
                            laySpam.setVisibility(View.INVISIBLE);
                        } catch (JSONException e) {
                            laySpam.setVisibility(View.VISIBLE);
                        }
                    } else {
                        laySpam.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike the detail and like requests, an error here is only logged and the
                    // screen stays open.
                    Log.e("error ", "" + error);
                }
            }, context, getString(R.string.loading));
            com.android.volley.RequestQueue queue = AppController.getRequestQueue();
            queue.add(jsonObjectRequest);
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
