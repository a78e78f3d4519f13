/*
 * Shows one job's details, handed over as intent extras, and lets the stored user apply for the
 * job or save it. onCreate binds the views, resets the shared cover letter and resume choices kept
 * in Constants, and init fills the views. onResume reloads any cover letter recorded in Constants
 * while another screen was in front. onClick dispatches the five bound taps: applying first checks
 * that a letter is picked or typed and that the network is up, then applyJob posts the form, while
 * saveJob posts the job id. Both requests use the app's shared queue and report failures through
 * dialogs or the offline alert.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForJob extends Activity implements View.OnTouchListener {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_result_icon)
    ImageView imgResultIcon;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_featured)
    TextView tvFeatured;
    @Bind(R.id.tv_Job_title)
    TextView tvJobTitle;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.tv_email_1)
    TextView tvEmail1;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_mobile_1)
    TextView tvMobile1;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_cover_letter)
    TextView tvCoverLetter;
    @Bind(R.id.btn_cover_letter)
    Button btnCoverLetter;
    @Bind(R.id.btn_resume)
    Button btn_resume;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.tv_apply_job)
    TextView tvApplyJob;
    @Bind(R.id.lay_save_job)
    RelativeLayout laySaveJob;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_covet_letter)
    EditText etCoverLetter;
    @Bind(R.id.save_cover_letter)
    CheckBox chSaveCoverLetter;

    /**
     * Read from shared preferences in init. It stays null when no user id is stored, and then the
     * apply tap does nothing.
     */
    String userId;
    Context context;
    /**
     * jobId is sent with both requests, and postedBy is passed on to the success screen.
     */
    String coverLatterId = "", jobId = "", postedBy = "";
    String title = "";
    String date = "";
    String contect = "";
    String email = "";
    String mobile = "";
    String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_for_job);
        // Binding must come before init, because init touches the bound views.
        ButterKnife.bind(this);
        // The string "0" means no selection for both shared ids. Resetting them keeps a choice
        // left from an earlier application out of this one.
        Constants.cover_letter_id = "0";
        Constants.resume_id = "0";
        init();
    }

    public void init() {

        context = this;
        // setPadding takes raw pixels, not dp.
        imgBack.setPadding(20, 15, 20, 15);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Cleared so that onResume finds no picked letter unless one is recorded after this screen
        // opens.
        Constants.cover_letter_desc = "";
        Constants.cover_letter_heading = "";
        // If the featured extra is missing, getStringExtra returns null and the comparison throws.
        // The catch then leaves tvFeatured as the layout set it, while the fields read above keep
        // their values.
        try {
            Intent titlejob = getIntent();
            title = titlejob.getStringExtra("title");
            date = titlejob.getStringExtra("date");
            contect = titlejob.getStringExtra("contect");
            email = titlejob.getStringExtra("email");
            mobile = titlejob.getStringExtra("mobile");
            postedBy = titlejob.getStringExtra("posted");
            imgUrl = titlejob.getStringExtra("logo");
            jobId = titlejob.getStringExtra("jobid");
            // Null when no user id is stored.
            userId = AppController.getSharedPreferences().getString(
                    "user_id",
                    null);
            // Only the string "1", compared ignoring case, marks the job as featured.
            if (titlejob.getStringExtra("featured").equalsIgnoreCase("1")) {
                tvFeatured.setVisibility(View.VISIBLE);
                tvFeatured.setText("Featured jobs");
            } else {
                tvFeatured.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // Picasso loads asynchronously. The app icon shows while the image loads and also
            // replaces it if the load fails.
            Picasso.with(context).
                    load(imgUrl)
                    .placeholder(R.drawable.app_icon)
                    .error(R.drawable.app_icon)
                    .transform(Utils.getTransformation(imgResultIcon))
                    .into(imgResultIcon);

        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTitle.setText(title);
        // A null date extra prints as the word null after the label and colon.
        tvDate.setText(context.getString(R.string.posted) + " : " + date);
        tvJobTitle.setText("" + title);
        // Prefixing an empty string turns a null extra into the text "null" rather than an empty
        // view.
        tvContact.setText("" + contect);
        tvEmail.setText("" + email);
        tvMobile.setText("" + mobile);
        tvJobTitle.setText(title);
        // Touching the checkbox first closes the keyboard. onTouch returns false, so the box still
        // toggles.
        chSaveCoverLetter.setOnTouchListener(this);
    }

    @OnClick({R.id.img_back, R.id.btn_cover_letter, R.id.btn_resume,
            R.id.tv_apply_job, R.id.lay_save_job})
    public void onClick(View v) {
        // The binder routes all five listed ids here, and the switch picks the action by the
        // tapped view's id.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_resume:
                // Reset before the resume screen opens, so only a resume id recorded after this
                // point is sent with the application.
                Constants.resume_id = "0";
                Intent resumeActivty = new Intent(context, ResumeActivity.class);
                startActivity(resumeActivty);
                break;
            case R.id.btn_cover_letter:
                Constants.cover_letter_id = "0";
                Intent i = new Intent(context, CoverLetterActivity.class);
                startActivity(i);
                break;
            case R.id.tv_apply_job:
                // With no stored user id, the tap is ignored without any message.
                if (userId != null) {
                    String coverText = etCoverLetter.getText().toString();
                    // Applying needs a picked letter or typed text. For example, id "0" with an
                    // empty field shows the toast, while id "0" with typed text, or any other id,
                    // goes on to the network check.
                    if (Constants.cover_letter_id.equalsIgnoreCase("0") &&
                            coverText.length() <= 0) {
                        Toast.makeText(context, "Please select or type your cover letter.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        if (Utils.isNetworkAvailable(context)) {
                            applyJob();
                        } else {
                            Utils.showAleart(context);
                        }
                    }
                }
                break;
            case R.id.lay_save_job:
                saveJob(jobId);
                break;
        }
    }

    /**
     * Builds the POST form from the user, the job, the cover letter choice and the resume choice.
     * A picked letter id wins over any typed text, so typed text is dropped whenever an id is set.
     */
    private void applyJob() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("job_id", jobId);
        if (!Constants.cover_letter_id.equalsIgnoreCase("0")) {
            params.put("cover_letter_id", Constants.cover_letter_id);
        } else {
            String coverText = etCoverLetter.getText().toString();
            String coverTitle = et_title.getText().toString();
            // Typed text is sent as a new letter, together with its title and a save flag of "1"
            // or "0" taken from the checkbox. onClick only reaches this branch with non-empty
            // text, so these fields are added whenever no id was picked.
            if (coverText.length() > 0) {
                params.put("new_cover_letter", coverText);
                params.put("cover_letter_title", coverTitle);
                if (chSaveCoverLetter.isChecked()) {
                    params.put("save_cover_letter", "1");
                } else {
                    params.put("save_cover_letter", "0");
                }
            }
        }

        // The resume is optional: when the id is "0" the field is left out of the form.
        if (!Constants.resume_id.equals("0")) {
            params.put("resume_id", Constants.resume_id);
        }

        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST,
                Constants.APPLY_JOB, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Utils.getStatus decides success. On success, the success screen receives the
                // title and poster, and this screen closes so that Back does not return to it.
                if (Utils.getStatus(response)) {
                    Intent sJobs = new Intent(
                            ApplyForJob.this,
                            SuccesfullyApplied.class);
                    sJobs.putExtra("title", title);
                    sJobs.putExtra("posted", postedBy);
                    startActivity(sJobs);
                    finish();
                } else {
                    try {
                        // A failed status shows the server's message field. If the response has no
                        // message, JSONException skips the dialog and nothing is shown.
                        new AlertDialog.Builder(ApplyForJob.this)
                                .setTitle("Applied Jobs")
                                .setMessage(response.getString("message"))
                                .setPositiveButton(getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        }).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors show the offline alert.
                Log.e("error ", "" + error);
                Utils.showAleart(context);

            }
        }, context, getString(R.string.loading));

        // Volley delivers both callbacks on the main thread, so they can show dialogs and start
        // activities directly.
        AppController.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Uses the job id passed in, but reads the user id from preferences again rather than using
     * userId. With no network it only shows the offline alert.
     */
    private void saveJob(String jobId) {
        if (Utils.isNetworkAvailable(context)) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("job_id", jobId);
            params.put("user_id", AppController.getSharedPreferences().getString(
                    "user_id",
                    null));

            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST,
                    Constants.SAVE_JOB, params,
                    new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (Utils.getStatus(response)) {
                            // If the responsedata object is missing, this call throws, and the
                            // outer catch skips both the toast and finish.
                            response.getJSONObject("responsedata");
                            Toast.makeText(ApplyForJob.this, "Job save successfully",
                                    Toast.LENGTH_LONG).show();
                            // Closes this screen after a successful save, the same way a
                            // successful application does.
                            finish();
                        } else {
                            try {
                                new AlertDialog.Builder(ApplyForJob.this)
                                        .setTitle("Save Job")
                                        .setMessage(response.getString("message"))
                                        .setPositiveButton(getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog, int which) {
                                                        dialog.cancel();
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
                    Utils.showAleart(context);
                }
            }, context, getString(R.string.loading));

            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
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
        // A non-empty description means a saved letter was picked. It is shown read-only, and the
        // save checkbox is hidden because only typed text is ever sent with a save flag. When the
        // fields still show a dropped pick, they are emptied and made editable again; typed text stays.
        if (Constants.cover_letter_desc.length() >= 1) {
            etCoverLetter.setText(Constants.cover_letter_desc);
            etCoverLetter.setEnabled(false);
            et_title.setEnabled(false);
            et_title.setText(Constants.cover_letter_heading);
            chSaveCoverLetter.setVisibility(View.INVISIBLE);
        } else if (!etCoverLetter.isEnabled()) {
            etCoverLetter.setText(null);
            etCoverLetter.setHint(context.getString(R.string.cover_letters));
            etCoverLetter.setEnabled(true);
            et_title.setText(null);
            et_title.setHint(context.getString(R.string.cover_title));
            et_title.setEnabled(true);
            chSaveCoverLetter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the soft keyboard when Utils reports that it is open, and only logs any error.
     * Returning false lets the checkbox handle the touch as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (Utils.checkKeyboardState(ApplyForJob.this)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
