/*
 * Signs a user in with email and password. A sign-in click runs the Saripaar validator over the
 * annotated fields. On success, and only when the network is up, a background task registers with
 * GCM and then posts the credentials and registration id to the login endpoint through Volley. A
 * successful reply stores the user's id, name, type and an "In" login status in shared
 * preferences. The sign_in intent extra, read on each resume, decides whether skip and success
 * open the start screen's search tab or just close this screen.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.model.User;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends Activity implements Validator.ValidationListener {


    /**
     * The sequence values make the emptiness check come before the email format check for this
     * field.
     */
    @NotEmpty(message = "Please enter your email", sequence = 1)
    @Email(message = "Please enter a valid email address", sequence = 2)
    @Bind(R.id.et_usrname)
    EditText etUserName;

    /**
     * Accepted passwords are 8 to 100 characters, and emptiness is checked first.
     */
    @NotEmpty(message = "Please enter your password", sequence = 1)
    @Length(min = 8, max = 100, message = "Password must be at-least 8 characters long.", sequence = 2)
    @Bind(R.id.et_password)
    EditText etPassword;

    @Bind(R.id.btn_sign_in)
    Button btnSignIn;


    @Bind(R.id.tv_forgot_pass)
    TextView tvForgotPassword;


    @Bind(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Set to this activity in onCreate and used for alerts, validator messages and the network
     * check.
     */
    Context context;
    private Validator validator;

    /**
     * Shared preferences holding login_status, the user fields, skip_status and regid.
     */
    SharedPreferences preferenes;
    /**
     * Replaced in onResume, so it is "yes" unless the launching intent carries another sign_in
     * value.
     */
    String signAttampt = "";

    GoogleCloudMessaging gcm;
    /**
     * Sent as deviceid, so loginservice must run after registration; it keeps its old value,
     * initially empty, when registration throws.
     */
    String regid = "";
    /**
     * 0 while the password is masked, 1 while it is shown; only the touch listener flips it.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_activity);
        // Binding comes before init because init attaches a listener to etPassword.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * The validator must exist before any sign-in click, since onClick calls validate on it.
     */
    public void init() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        preferenes = AppController.getSharedPreferences();

        // Tapping the right drawable toggles password visibility
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // icon.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon when its X in the field lies within the
                    // icon's width of the field's right edge.
                    if (event.getX() >= (etPassword.getWidth() - etPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        if (flag == 1) {

                            // The password input type together with the transformation method
                            // masks the text again, and the right icon switches back.
                            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_icon, 0, R.drawable.new_password_icon, 0);
                            Log.e("flag", "" + flag);
                            flag = 0;
                        } else {
                            // The visible-password variation shows the text, and the right icon
                            // switches to the other image.
                            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password_icon, 0, R.drawable.password_icon_one, 0);
                            Log.e("flag", "" + flag);
                            flag = 1;
                        }
                        // Consuming the release keeps the tap on the icon from also being handled
                        // as an ordinary touch on the field.
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @OnClick({R.id.tv_skip, R.id.btn_sign_in, R.id.tv_forgot_pass})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_skip:

                // When signAttampt is "yes", skip opens the search tab; otherwise the screen just
                // closes and the caller shows again.
                if (signAttampt.equalsIgnoreCase("yes")) {
                    Intent skip = new Intent(SignInActivity.this, StartActivity.class);
                    skip.putExtra("frag", "search");
                    startActivity(skip);
                } else {
                    finish();
                }
                break;

            case R.id.btn_sign_in:

                // skip_status is committed before validation runs, so it is recorded even when the
                // fields fail validation.
                AppController.getSharedPreferences().edit().putString("skip_status", "No").commit();
                // The validator reports back through onValidationSucceeded or onValidationFailed.
                validator.validate();


                break;

            case R.id.tv_forgot_pass:
                Intent forgotPassword = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                startActivity(forgotPassword);
                // Finishing here means going back from the forgot-password screen does not return
                // to sign-in.
                finish();
                break;


        }
    }

    /**
     * Called only from the registration task's onPostExecute, after regid has been set. The form
     * values are read at call time.
     */
    private void loginservice() {

        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", etUserName.getText().toString());
        params.put("password", etPassword.getText().toString());
        params.put("deviceid", regid);
        params.put("devicetype", "android");

        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.LOGIN, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Utils.getStatus decides success; the "responsedata" object is then mapped by
                    // Gson onto User.
                    if (Utils.getStatus(response)) {
                        String jsonstring = response.getJSONObject("responsedata").toString();
                        Gson gson = new Gson();
                        User responses = gson.fromJson(jsonstring, User.class);
                        Log.e("responses", responses.toString());
                        // commit writes synchronously, so the stored login is already in place
                        // when the next screen starts.
                        preferenes.edit()
                                .putString("user_id", responses.getUserid())
                                .putString("user_name", responses.getName())
                                .putString("user_type", responses.getUserType())
                                .putString("login_status", "In")
                                .commit();
                        if (signAttampt.equalsIgnoreCase("yes")) {
                            Intent intent = new Intent(SignInActivity.this, StartActivity.class);
                            intent.putExtra("frag", "search");
                            startActivity(intent);
                            finish();

                        } else {
                            finish();

                        }
                    } else {
                        // The server's "message" field becomes the alert text. If that field is
                        // missing, a JSONException is printed and no alert appears.
                        try {
                            new AlertDialog.Builder(SignInActivity.this)
                                    .setTitle("Login")
                                    .setMessage(response.getString("message"))
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
                // Transport errors show the offline alert.
                Log.e("error ", "" + error);
                Utils.showAleart(context);
            }
        }, context, "Loading");

        AppController.getRequestQueue().add(jsonObjectRequest);

    }

    @Override
    public void onValidationSucceeded() {
        // The network check comes before GCM registration, so an offline user sees the alert and
        // no request is made.
        if (Utils.isNetworkAvailable(context)) {

            registerInBackground();

        } else {
            Utils.showAleart(context);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing view shows only the first message in its failed-rule list. EditTexts show
        // it as an inline error, and any other view as a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            List<Rule> rules = error.getFailedRules();
            String message = rules.get(0).getMessage(context);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(SignInActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super already starts finishing this screen; a signed-in user is then also sent to the
        // welcome screen.
        super.onBackPressed();
        if (preferenes.getString("login_status", "Out").toString().equalsIgnoreCase("In")) {
            Intent welcome = new Intent(SignInActivity.this, WelcomeActivity.class);
            startActivity(welcome);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Launched without the extra this gives "yes"; with "no", skip and a successful login only
        // close this screen.
        signAttampt = getIntent().getStringExtra("sign_in");
        if (signAttampt == null) {
            signAttampt = "yes";
        }
        // Already signed-in users are forwarded at once, to the search tab.
        if (preferenes.getString("login_status", "Out").toString().equalsIgnoreCase("In")) {
            Intent intent = new Intent(SignInActivity.this, StartActivity.class);
            intent.putExtra("frag", "search");
            startActivity(intent);
            finish();
        }
    }

    /**
     * onPreExecute shows the progress dialog on the UI thread, doInBackground registers with GCM
     * off it, and onPostExecute saves regid and starts the login request.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {

            private ProgressDialog pd;

            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(SignInActivity.this);
                    }
                    // register blocks on network I/O, which is why it runs in doInBackground.
                    regid = gcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + regid;
                    if (regid.equalsIgnoreCase(null)) {
                        regid = "service not avalable";
                    }
                } catch (IOException ex) {
                    // On failure regid keeps its earlier value, and login still goes ahead in
                    // onPostExecute.
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }


            @Override
            protected void onPostExecute(String msg) {
                // regid is saved even when registration failed, so the stored value may be empty.
                preferenes.edit().putString("regid", regid).commit();
                Log.e("REG ID", msg);
                Log.e("REG ID MSG", "" + regid);
                // A screen that was closed meanwhile neither dismisses its dialog nor logs in.
                if (!isFinishing()) {
                    pd.dismiss();
                    loginservice();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pd = ProgressDialog.show(SignInActivity.this, "", "Loading ...");
            }

        }.execute(null, null, null);
    }


}
