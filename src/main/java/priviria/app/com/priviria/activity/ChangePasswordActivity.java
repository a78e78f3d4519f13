/*
 * Lets a signed-in user change their password. When the reset button is pressed, a Saripaar
 * Validator checks the two password fields through their annotations. On success, and only with a
 * network connection, changePasswordService posts the current and new password with the stored
 * user ID through the app's shared Volley queue. The server's reply is shown in an alert whose OK
 * button closes the screen only when the status is true. A touch listener on the new-password
 * field toggles its text between hidden and visible, tracked in flag.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mobsandgeeks.saripaar.annotation.Length;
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

public class ChangePasswordActivity extends Activity implements Validator.ValidationListener{
    /**
     * Both password fields carry the same rules. Sequence 1 is checked before 2, so an empty field
     * reports the empty message rather than the length one, and the text must be 8 to 20
     * characters.
     */
    @Bind(R.id.et_current_password)
    @NotEmpty(message = "Please enter current password", sequence = 1)
    @Length(min = 8, max = 20, message = "Password must be at-least 8 characters long.", sequence = 2)
    EditText etCurrentPassword;

    @Bind(R.id.et_new_password)
    @NotEmpty(message = "Please enter new password", sequence = 1)
    @Length(min = 8, max = 20, message = "Password must be at-least 8 characters long.", sequence = 2)
    EditText etNewPassword;

    @Bind(R.id.btn_reset_passeord)
    Button layResetPassword;

    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    // Context
    Context context;

    // Validator
    private Validator validator;

    /**
     * Visibility state of the new password: 0 means hidden and 1 means shown, and each tap on the
     * icon flips it.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_fragment);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before init, which uses the bound fields right away.
        ButterKnife.bind(this);
        init();
    }

    public void init()
    {
        context = this;

        tvTitle.setText(getResources().getString(R.string.change_password));

        // The validator reads the annotations on this activity's fields and reports back to
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Tapping the right-hand drawable toggles whether the new password is shown
        etNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index into getCompoundDrawables, which returns left, top, right and bottom; 2 is
                // the right-hand icon.
                final int DRAWABLE_RIGHT = 2;
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as an icon tap when its X in the field is within the icon's
                    // width of the field's right edge. For example, width 700 and icon width 48
                    // means X >= 652.
                    if(event.getX() >= (etNewPassword.getWidth() - etNewPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()))
                    {
                        // Shown to hidden: restores password input and masking, and puts
                        // new_password_icon back on the right.
                        if(flag == 1){
                            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            etNewPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.current_password_icon,0, R.drawable.new_password_icon, 0);
                            Log.e("flag",""+flag);
                            flag = 0;
                        }else {
                            // Hidden to shown: switches to the visible-password input type and
                            // swaps the right icon to password_icon_one.
                            etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                            etNewPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.current_password_icon,0, R.drawable.password_icon_one, 0);
                            Log.e("flag",""+flag);
                            flag = 1;
                        }
                        // Returning true consumes the release so the field does not also handle it
                        // as a normal tap; touches elsewhere return false and reach the field as
                        // usual.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_reset_passeord, R.id.img_back})
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.img_back :
                finish();
                break;
            case R.id.btn_reset_passeord :
                // Nothing is sent here; the request only starts from onValidationSucceeded once
                // both fields pass.
                validator.validate();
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
    public void onValidationSucceeded() {
        // Without a connection the request is skipped and only the offline alert appears.
        if (Utils.isNetworkAvailable(context)) {
            changePasswordService();
        } else {
            Utils.showAleart(context);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors)
    {
        for (ValidationError error : errors) {
            View view = error.getView();
            List<Rule> rules = error.getFailedRules();
            // Only the first failed rule's message is used, so a field breaking two rules shows
            // one error.
            String message = rules.get(0).getMessage(context);
            // Errors on EditTexts appear inline on the field, and any other view falls back to a
            // long toast.
            if (view instanceof EditText)
            {
                ((EditText) view).setError(message);
            }
            else
            {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            }
        }
    }

    private void changePasswordService()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("currentpassword", etCurrentPassword.getText().toString());
        params.put("newpassword", etNewPassword.getText().toString());
        // The user ID comes from shared preferences under user_id, and an empty string is sent
        // when it is absent.
        params.put("userid", AppController.getSharedPreferences().getString("user_id",""));
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.CHANGE_PASSWORD, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // A true status means the change went through; the message then comes
                            // from the responsedata object, parsed as a User.
                            boolean status = Utils.getStatus(response);
                            if (status) {
                                String jsonstring = response.getJSONObject("responsedata").toString();
                                Gson gson = new Gson();
                                User responses = gson.fromJson(jsonstring, User.class);

                                try {
                                    // Pressing OK finishes the activity and returns the user to
                                    // the previous screen.
                                    new AlertDialog.Builder(context)
                                            .setTitle("Change Password")
                                            .setMessage(responses.getMessage().toString())
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    finish();
                                                    dialog.cancel();
                                                }
                                            }).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {

                                    // On a false status the top-level message is shown and OK only
                                    // closes the dialog, so the user can correct the fields and
                                    // try again.
                                    new AlertDialog.Builder(context)
                                            .setTitle("Change Password")
                                            .setMessage(response.getString("message"))
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.cancel();
                                                }
                                            }).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            // A true status without a responsedata object lands here and shows
                            // nothing.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network errors show the offline alert, and the screen stays open.
                        Log.e("error ", "" + error);
                        Utils.showAleart(context);
                    }
                }, context, "Loading");
        RequestQueue requestQueue = AppController.getRequestQueue();
        // The request runs on the app-wide queue, and the listeners above are called later, after
        // this method has returned.
        requestQueue.add(jsonObjectRequest);

    }




}
