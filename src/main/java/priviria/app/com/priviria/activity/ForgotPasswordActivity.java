/*
 * Lets a user request a password reset by email. The send button runs the Saripaar validator over
 * the annotated email field, and a failure marks the field with an error. On success the keyboard
 * is hidden and forgotPasswordservice posts the email to the forgot password endpoint. The
 * server's reply appears as a toast on success or in a dialog on failure. The skip link, the
 * sign-in link and the back key open StartActivity or SignInActivity and finish this screen.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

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

public class ForgotPasswordActivity extends Activity implements Validator.ValidationListener{

    /**
     * sequence makes NotEmpty run before Email. Since onValidationFailed shows only the first
     * failed rule, an empty field shows the empty-field message rather than the address one.
     */
    @Email(sequence = 2, message = "Please enter a valid email address")
    @NotEmpty(sequence = 1, message = "Please enter your email")
    @Bind(R.id.et_email)
    EditText etUserName;

    @Bind(R.id.btn_send_passeord)
    Button btnForgotPassword;
    @Bind(R.id.tv_skip)
    TextView tvSkip;


    @Bind(R.id.tv_sign_in)
    TextView tvSignIn;


    private Validator validator;
    Context context;
    String signAttampt="";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {

        // Built after ButterKnife.bind so it sees the bound, annotated EditText; this activity
        // receives the results.
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @OnClick({R.id.btn_send_passeord, R.id.tv_skip, R.id.tv_sign_in})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_send_passeord:
                // validate reports through onValidationSucceeded or onValidationFailed rather than
                // returning a result, so the request starts only from the success callback.
                validator.validate();
                break;
            case R.id.tv_skip:
                // Passes frag=search to StartActivity and finishes, so this screen is not kept on
                // the back stack.
                Intent skip = new Intent(this, StartActivity.class);
                skip.putExtra("frag","search");
                startActivity(skip);
                finish();
                break;
            case R.id.tv_sign_in:
                Intent signIn = new Intent(this, SignInActivity.class);
                signIn.putExtra("sign_in","yes");
                startActivity(signIn);
                finish();
                break;

        }
    }

    @Override
    public void onValidationSucceeded() {

        // The keyboard is hidden before the request so it does not cover the toast or dialog the
        // response brings.
        Utils.hideKeyboard(this);
        forgotPasswordservice();

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Each failing view is handled in turn; a view that is not an EditText gets a long toast
        // instead of an inline error.
        for (ValidationError error : errors) {
            View view = error.getView();
            List<Rule> rules = error.getFailedRules();
            // Get the first message
            String message = rules.get(0).getMessage(context);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }

        }
    }

    private void forgotPasswordservice() {

        // The network check runs only after validation passes, so an invalid email never reaches
        // it; offline, the alert shows and nothing is sent.
        if (Utils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            // The email is sent exactly as typed, with no trimming.
            params.put("email", etUserName.getText().toString());

            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.FORGOT_PASSWORD, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // On success the whole responsedata object is parsed as a User
                                // just to read its message; a missing responsedata key goes to the
                                // outer catch and gives no feedback.
                                if (Utils.getStatus(response)) {
                                    JSONObject responseData = response.getJSONObject("responsedata");
                                    String jsonstring = responseData.toString();
                                    Gson gson = new Gson();
                                    User user = gson.fromJson(jsonstring, User.class);
                                    Toast.makeText(ForgotPasswordActivity.this, user.getMessage().toString(), Toast.LENGTH_LONG).show();

                                } else {
                                    try {

                                        // If the failure response has no message key, getString
                                        // throws and the inner catch prints it, so no dialog
                                        // appears.
                                        new android.app.AlertDialog.Builder(ForgotPasswordActivity.this)
                                                .setTitle("Forgot Password")
                                                .setMessage(response.getString("message"))
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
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
                    // Network and HTTP errors show the offline alert.
                    Log.e("error ", "" + error);
                    Utils.showAleart(context);
                }
            }, context, "Loading");
            RequestQueue requestQueue = AppController.getRequestQueue();

            requestQueue.add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back works like the sign-in link: it opens SignInActivity with sign_in set to yes and
        // finishes this screen.
        Intent signIn = new Intent(this, SignInActivity.class);
        signIn.putExtra("sign_in","yes");
        startActivity(signIn);
        finish();

    }
}
