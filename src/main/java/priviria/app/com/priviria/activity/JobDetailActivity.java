/*
 * Shows one job posting. onCreate binds the views, reads the job id, logo path and other extras
 * from the launching intent, and posts a job-detail request. Its response fills the text views,
 * web views, logo and save/apply labels. The response also sets the shared fields (title, contact
 * details, company id, save and apply flags) that the click handler reads later, so a tap made
 * before the response arrives sees their initial values. Apply, save and spam taps check the
 * stored login status first. Save and spam each send their own POST and update their view on
 * success.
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
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailActivity extends Activity {

    /**
     * Filled from the job-detail response and passed on as extras when ApplyForJob is opened.
     * title starts as the intent extra, and only a successful response replaces it.
     */
    String title = "", contect, mobile, email, jobId, date;
    /**
     * save and applyjob hold the server's flags, where "1" means done. They start as "", so until
     * the response arrives the click handler treats the job as neither saved nor applied.
     */
    String save = "", apply, share = "", applyjob = "";
    /**
     * comId and postedBy come from the response and are passed to CompanyDetailActivity. imgUrl
     * starts as the intent's logo path and gets the image base URL prepended once the response
     * arrives.
     */
    String comId = "", postedBy, imgUrl, featured, loginStatus;
    /**
     * Stored login state. Every check reads "login_status" with a default of "Out", so a missing
     * entry counts as logged out.
     */
    SharedPreferences preferenes;
    @Bind(R.id.wb_job_purpose)
    WebView wbJobPurpose;
    @Bind(R.id.wb_job_outline)
    WebView wbJobDescription;
    Context context;
    @Bind(R.id.tv_job_status)
    TextView tv_job_status;

    @Bind(R.id.img_result_icon)
    ImageView imgLogo;
    @Bind(R.id.img_back)
    ImageView imgBack;

    /**
     * Bound so that the binder can reach it; nothing in this class reads it.
     */
    @Bind(R.id.view)
    View view;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_apply_job)
    TextView tvApplyJob;
    @Bind(R.id.tv_date)
    TextView tvPostedDate;
    @Bind(R.id.tv_featured)
    TextView tvFeature;
    @Bind(R.id.tv_job_name)
    TextView tvJobName;
    @Bind(R.id.tv_save_job)
    TextView tvSaveJob;
    @Bind(R.id.tv_compeny_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_job_type)
    TextView tvJobType;
    @Bind(R.id.tv_ref)
    TextView tvRef;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_com_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_salary)
    TextView tvSalaryRange;
    @Bind(R.id.tv_experience)
    TextView tvExperience;
    @Bind(R.id.tv_resi_location)
    TextView tvResidenceLocation;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.txt_job_role)
    TextView txt_job_role;
    @Bind(R.id.tv_degree)
    TextView tvDegree;
    @Bind(R.id.txt_carrer)
    TextView txt_carrer;
    @Bind(R.id.txt_functional_area)
    TextView txt_functional_area;
    @Bind(R.id.txt_emp_status)
    TextView txt_emp_status;
    @Bind(R.id.txt_emp_type)
    TextView txt_emp_type;

    @Bind(R.id.lay_save_job)
    RelativeLayout laySaveJobs;
    @Bind(R.id.lay_spam)
    RelativeLayout laySpam;

    /**
     * The view lookup must come after setContentView, and the intent extras must be read before
     * init starts the request that uses jobId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_detail);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        init();
    }

    /**
     * jobDetailService reads context, preferenes and jobId, so those are set before it is called.
     * The request is sent only from here, which means once per onCreate.
     */
    public void init() {
        preferenes = AppController.getSharedPreferences();
        context = this;
        imgBack.setPadding(20, 15, 20, 15);
        Intent i = this.getIntent();
        jobId = i.getStringExtra("jobId");
        imgUrl = i.getStringExtra("logo");
        apply = i.getStringExtra("apply");
        jobDetailService();
    }

    /**
     * One handler serves all five views, matched by id. The generated binder wires these
     * listeners, and the annotation lists the same ids.
     */
    @OnClick({R.id.img_back, R.id.tv_apply_job, R.id.lay_save_job, R.id.tv_compeny_name, R.id.lay_spam})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_apply_job:

                // The match ignores case, so a stored "in" also counts as logged in. Any other
                // value, including the "Out" default, takes the sign-in branch.
                if (preferenes.getString("login_status", "Out").toString().equalsIgnoreCase("In")) {
                    // applyjob is "1" only after a logged-in detail response reported the job as
                    // applied. Before that it is "", and ApplyForJob opens with whatever fields
                    // are set so far.
                    if (applyjob.equalsIgnoreCase("1")) {
                        Toast.makeText(context, getString(R.string.already_applied), Toast.LENGTH_LONG).show();
                    } else {
                        Intent sJobs = new Intent(JobDetailActivity.this, ApplyForJob.class);
                        sJobs.putExtra("title", title);
                        sJobs.putExtra("date", date);
                        sJobs.putExtra("contect", contect);
                        sJobs.putExtra("email", email);
                        sJobs.putExtra("mobile", mobile);
                        sJobs.putExtra("jobid", jobId);
                        sJobs.putExtra("posted", postedBy);
                        sJobs.putExtra("logo", imgUrl);
                        sJobs.putExtra("featured", featured);
                        startActivity(sJobs);
                        // This screen is finished, so leaving ApplyForJob does not return to it.
                        finish();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.not_login), Toast.LENGTH_LONG).show();
                    // This screen stays on the stack. Its data is not fetched again on return, so
                    // save and apply flags stay as they were loaded.
                    Intent singnIn = new Intent(JobDetailActivity.this, SignInActivity.class);
                    singnIn.putExtra("sign_in", "no");
                    startActivity(singnIn);
                }
                break;

            case R.id.lay_save_job:

                if (preferenes.getString("login_status", "Out").toString().equalsIgnoreCase("In")) {
                    // save becomes "1" from the detail response or from a successful saveJob. A
                    // second tap then shows a toast and sends no request.
                    if (save.equalsIgnoreCase("1")) {
                        Toast.makeText(context, getString(R.string.already_save), Toast.LENGTH_LONG).show();
                    } else {
                        saveJob(jobId);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.not_login), Toast.LENGTH_LONG).show();
                    Intent singnIn = new Intent(JobDetailActivity.this, SignInActivity.class);
                    singnIn.putExtra("sign_in", "no");
                    startActivity(singnIn);
                }
                break;
            // No login check here. Before the response arrives, comId is "" and postedBy is null,
            // and both are passed as they are.
            case R.id.tv_compeny_name:
                Intent compDetail = new Intent(JobDetailActivity.this, CompanyDetailActivity.class);
                compDetail.putExtra("companyId", comId);
                compDetail.putExtra("companyName", postedBy);
                startActivity(compDetail);
                break;

            case R.id.lay_spam:
                loginStatus = "";
                // Reads the login status straight from AppController's preferences into the field.
                // The other branches use the cached preferenes.
                loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
                if (loginStatus.equalsIgnoreCase("In")) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.spam_dialog);
                    // Not cancelable, so the back key and outside taps leave it open; only the two
                    // buttons below dismiss it.
                    dialog.setCancelable(false);
                    final InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    final EditText etSpam = (EditText) dialog.findViewById(R.id.et_reson);
                    LinearLayout layDialogSpam = (LinearLayout) dialog.findViewById(R.id.lay_dialog_spam);
                    LinearLayout layDialogCancel = (LinearLayout) dialog.findViewById(R.id.lay_dialog_cancel);
                    layDialogSpam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String reson = etSpam.getText().toString();
                            // Any non-empty text is accepted, including spaces only; for example "
                            // " has length 2 and is sent.
                            if (reson.length() >= 1) {
                                // Hides the keyboard if a dialog view still has focus before the
                                // dialog closes. With no focused view there is nothing to hide.
                                View view = dialog.getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                // The report uses the activity's jobId field. The dialog closes
                                // right after the request is queued, whatever the result.
                                setSpam(reson, jobId);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(context, "Please give some reason.", Toast.LENGTH_LONG).show();
                            }

                        }
                    });
                    layDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View view = dialog.getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(JobDetailActivity.this, getString(R.string.not_login), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /* Job Detail Service */
    private void jobDetailService() {
        // Without a network, an alert is shown and no request is made.
        if (Utils.isNetworkAvailable(context)) {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("job_id", jobId);
            // user_id is added only when logged in; the response's job_status array is read only
            // in that case too. If no user_id is stored, the value put here is null.
            if (preferenes.getString("login_status", "Out").toString().equalsIgnoreCase("In")) {
                params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            }
            // A POST to Constants.JOB_DETAIL with the params map. The listener runs on success,
            // and the error listener only logs, leaving the layout text in place.
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.JOB_DETAIL, params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.d("Responce", response.toString());
                    Log.d("Request", params.toString());
                    try {

                        // On success, any key missing from job_data throws JSONException to the
                        // outer catch. Filling stops there and later views keep their layout text.
                        // A key tested with isNull first counts as null when missing.
                        // On a failed status, the server's "message" is shown in a dialog.
                        if (Utils.getStatus(response)) {
                            // Job fields are read from responsedata.job_data, while spam_status is
                            // read from responsedata itself.
                            JSONObject data = response.getJSONObject("responsedata");
                            JSONObject jobDetail = data.getJSONObject("job_data");

                            // Builds "Job Status: " in black followed by the server status in the
                            // result colour, as one spannable text.
                            String jobStatus = "Job Status: ";
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(Utils.getSpannableString(JobDetailActivity.this, jobStatus, R.color.color_black));
                            builder.append(Utils.getSpannableString(JobDetailActivity.this, jobDetail.getString("status"), R.color.result_text));
                            tv_job_status.setText(builder, TextView.BufferType.SPANNABLE);

                            title = jobDetail.getString("job_title");
                            contect = jobDetail.getString("address1");
                            email = jobDetail.getString("email");
                            mobile = jobDetail.getString("mobile");
                            postedBy = jobDetail.getString("name");
                            featured = jobDetail.getString("featured");
                            comId = jobDetail.getString("company_id");
                            String jobDate = jobDetail.getString("job_date");
                            // The formatted date is kept in the date field. It is shown here and
                            // passed to ApplyForJob.
                            date = Utils.getDate(jobDate);
                            tvTitle.setText(jobDetail.getString("job_title"));
                            tvPostedDate.setText(getString(R.string.posted) + ": " + date);
                            tvCompanyName.setText(jobDetail.getString("name"));
                            // The location is built only when city, state and country are all
                            // non-null. If any is null, or all three are empty, the view shows
                            // not_mention.
                            if (!jobDetail.isNull("city") && !jobDetail.isNull("state") && !jobDetail.isNull("country")) {
                                if (jobDetail.getString("city").length() <= 0 && jobDetail.getString("state").length() <= 0 && jobDetail.getString("country").length() <= 0) {
                                    setNotMantion(tvLocation);
                                } else {
                                    // Empty parts keep their separators: city "Pune", state "" and
                                    // country "India" give "Pune, , India".
                                    String location = jobDetail.getString("city") + ", " + jobDetail.getString("state") + ", " + jobDetail.getString("country");
                                    tvLocation.setText(location);
                                }
                            } else {
                                setNotMantion(tvLocation);
                            }

                            tvJobType.setText(jobDetail.getString("location"));
                            // Both parts are trimmed before joining: " Dev " and "Lead" give "Dev
                            // - Lead".
                            tvJobName.setText(jobDetail.getString("job_title").trim() + " - " + jobDetail.getString("job_role").trim());
                            tvRef.setText(jobDetail.getString("reference"));
                            tvIndustry.setText(jobDetail.getString("industry_name"));

                            if (!jobDetail.isNull("type") && jobDetail.getString("type").length() > 0) {
                                tvCompanyType.setText(jobDetail.getString("type"));
                            } else {
                                setNotMantion(tvCompanyType);
                            }

                            // Two spaces sit on each side of the dash: "10000", "20000" and "USD"
                            // give "10000  -  20000 USD".
                            tvSalaryRange.setText(jobDetail.getString("min_salary") + "  -  " + jobDetail.getString("max_salary") + " " + jobDetail.getString("currency"));

                            if (!jobDetail.isNull("min_experience")) {
                                // A value of "3" shows as "3 " followed by the year string. Only
                                // null is checked, so an empty value shows just the unit.
                                tvExperience.setText(jobDetail.getString("min_experience") + " " + getString(R.string.year));
                            } else {
                                setNotMantion(tvExperience);
                            }

                            txt_emp_status.setText(jobDetail.getString("emp_status"));
                            if (!jobDetail.isNull("emp_type") && jobDetail.getString("emp_type").length() != 0) {
                                txt_emp_type.setText(jobDetail.getString("emp_type"));
                            } else {
                                setNotMantion(txt_emp_type);
                            }
                            txt_functional_area.setText(jobDetail.getString("functional_area"));


                            // Any positive spam_status hides the spam button. INVISIBLE keeps its
                            // space in the layout, and zero or less shows it.
                            if (data.getInt("spam_status") > 0) {
                                laySpam.setVisibility(View.INVISIBLE);
                            } else {
                                laySpam.setVisibility(View.VISIBLE);
                            }


                            // Formats as "address1, address2 city, state"; for example "A", "B",
                            // "Pune" and "MH" give "A, B Pune, MH". city and state are read here
                            // even when null.
                            tvResidenceLocation.setText(jobDetail.getString("address1") + ", " + jobDetail.getString("address2") + " " + jobDetail.getString("city") + ", " + jobDetail.getString("state"));
                            // A null gender leaves the view's layout text unchanged, with no
                            // not_mention fallback.
                            if (!jobDetail.isNull("gender")) {
                                tvGender.setText(jobDetail.getString("gender"));
                            }
                            txt_job_role.setText(jobDetail.getString("job_role"));
                            if (!jobDetail.isNull("degree_name") && jobDetail.getString("degree_name").length() != 0) {
                                tvDegree.setText("" + jobDetail.getString("degree_name"));
                            } else {
                                setNotMantion(tvDegree);
                            }

                            if (!jobDetail.isNull("career_level") && jobDetail.getString("career_level").length() != 0) {
                                txt_carrer.setText(jobDetail.getString("career_level"));
                            } else {
                                setNotMantion(txt_carrer);
                            }


                            // Read before the null check, so a missing job_purpose key throws even
                            // when the description is absent.
                            String purpos = jobDetail.getString("job_purpose");

                            // Both web views load HTML only when the cleaned description is
                            // present. Otherwise the purpose view is left unloaded and the
                            // description view shows not_mention.
                            if (!jobDetail.isNull("job_cleaned_description")) {
                                String des = jobDetail.getString("job_cleaned_description");
                                wbJobPurpose.loadDataWithBaseURL(null, purpos, "text/html", "utf-8", null);
                                wbJobDescription.loadDataWithBaseURL(null, des, "text/html", "utf-8", null);
                            } else {
                                wbJobDescription.loadDataWithBaseURL(null, getString(R.string.not_mention), "text/html", "utf-8", null);
                            }

                            // Prepends the image base to the logo path from the intent. The result
                            // replaces the field, which is not read again on this screen.
                            imgUrl = Constants.IMAGE_URL + imgUrl;

                            // The app icon shows while loading and replaces the logo if loading
                            // fails. Utils supplies the transformation, built from imgLogo.
                            Picasso.with(context)
                                    .load(imgUrl)
                                    .placeholder(R.drawable.app_icon)
                                    .error(R.drawable.app_icon)
                                    .transform(Utils.getTransformation(imgLogo)).into(imgLogo);


                            // Only for logged-in users, matching the user_id sent in the request.
                            // For logged-out users save and applyjob keep their "" values and the
                            // labels keep their layout text.
                            if (preferenes.getString("login_status", "Out").toString().equalsIgnoreCase("In")) {
                                JSONArray job_status = jobDetail.getJSONArray("job_status");
                                // Each entry overwrites the same three fields, so the last one
                                // wins. An empty array leaves them as "" and selects the save_job
                                // and apply_now labels.
                                for (int i = 0; i < job_status.length(); i++) {
                                    JSONObject j = job_status.getJSONObject(i);

                                    save = j.getString("save");
                                    applyjob = j.getString("apply");
                                    share = j.getString("share");
                                }
                                if (save.equalsIgnoreCase("1")) {
                                    tvSaveJob.setText(getString(R.string.saved));
                                } else {
                                    tvSaveJob.setText(getString(R.string.save_job));
                                }

                                if (applyjob.equalsIgnoreCase("1")) {
                                    tvApplyJob.setText(getString(R.string.applied));
                                } else {
                                    tvApplyJob.setText(getString(R.string.apply_now));
                                }
                            }
                        } else {
                            // A failed status shows the server's "message" in a dialog whose OK
                            // button only closes it. If that key is missing, the exception is
                            // logged and nothing is shown.
                            try {
                                new AlertDialog.Builder(JobDetailActivity.this).setTitle("Job Deatil")
                                        .setMessage(response.getString("message"))
                                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.cancel();
                                            }
                                        }).show();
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
                }
            }, context, getString(R.string.loading));
            // The request runs on the app-wide queue, and its callbacks update this activity's
            // views.
            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
        }
    }

    /**
     * Called only when logged in and save is not "1". A success updates the label and flag
     * locally, without fetching the details again.
     */
    private void saveJob(String jobId) {
        if (Utils.isNetworkAvailable(context)) {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("job_id", jobId);
            // user_id is read fresh from preferences, and is null if it was never stored.
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.SAVE_JOB, params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (Utils.getStatus(response)) {
                            JSONObject data = response.getJSONObject("responsedata");
                            // The toast text comes from responsedata.message. If that key is
                            // missing, the label and flag below are not updated.
                            Toast.makeText(JobDetailActivity.this, data.getString("message"), Toast.LENGTH_LONG).show();
                            tvSaveJob.setText(getString(R.string.saved));
                            // After this, lay_save_job taps show already_save instead of sending
                            // another request.
                            save = "1";
                        } else {
                            try {
                                new AlertDialog.Builder(JobDetailActivity.this).setTitle("Save Job")
                                        .setMessage(response.getString("message"))
                                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.cancel();
                                            }
                                        }).show();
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
                }
            }, context, getString(R.string.loading));
            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
        }
    }

    /**
     * Reports the job as spam with the given reason. The spam button is hidden only on success,
     * and shown again on a failed status or a parse error.
     */
    private void setSpam(String reson, String id) {
        if (Utils.isNetworkAvailable(context)) {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
            // company_id is sent empty; the report identifies the job through job_id.
            params.put("company_id", "");
            params.put("job_id", id);
            params.put("reason", reson);
            Log.d("Spam-Input", params.toString());

            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.SET_SPAM, params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.d("Spam_response", response.toString());
                    if (Utils.getStatus(response)) {

                        JSONObject status;
                        try {
                            status = response.getJSONObject("responsedata");
                            // This reply reads the key "messages". If it is absent, the catch
                            // below logs the error and makes the spam button visible again.
                            Toast.makeText(context, status.getString("messages").toString(), Toast.LENGTH_LONG).show();
                            laySpam.setVisibility(View.INVISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            laySpam.setVisibility(View.VISIBLE);
                        }
                    } else {
                        laySpam.setVisibility(View.VISIBLE);
                    }

                }
            }, new Response.ErrorListener() {
                // A network or server error only logs, so the spam button keeps its current
                // visibility.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("error ", "" + error);
                }
            }, context, getString(R.string.loading));
            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
        }
    }

    /**
     * Back closes this screen; the explicit finish ends it even if super's handling did not.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Used wherever a field is missing or empty, so the view shows the not_mention string in place
     * of blank text.
     */
    private void setNotMantion(TextView textView) {
        textView.setText(getString(R.string.not_mention));
    }
}
