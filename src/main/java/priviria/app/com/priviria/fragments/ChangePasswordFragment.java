/*
 * Shows a form with current and new password fields, checks both against annotation rules and, if
 * they pass and the device is online, posts them with the stored user id to the change password
 * endpoint. A click on the reset button starts the Validator, which calls back
 * onValidationSucceeded or onValidationFailed. On success, changePasswordService sends the
 * request, and its listener shows the server's message in a dialog; after a good status, tapping
 * OK also pops this fragment. The back image pops the fragment at once, and a touch listener on
 * the new password field toggles its text between hidden and shown, with flag holding that state.
 */
package priviria.app.com.priviria.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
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
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.model.User;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordFragment extends Fragment implements Validator.ValidationListener{
    @Bind(R.id.img_setting)
    ImageView imgSetting;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lay_search_option)
    LinearLayout laySearcSoption;

    /**
     * Rules with the lower sequence run first, so an empty field reports the empty message before
     * any length check; a filled field must be 8 to 20 characters long.
     */
    @NotEmpty(message = "Please enter current password",sequence = 1)
    @Length(min = 8, max = 20,message = "Password must be at-least 8 characters long.",sequence = 2)
    @Bind(R.id.et_current_password)
    EditText etCurrentPassword;

    /**
     * Same rules as the current password: an empty field is reported first, then any length
     * outside 8 to 20.
     */
    @NotEmpty(message = "Please enter new password",sequence = 1)
    @Length(min = 8, max = 20,message = "Password must be at-least 8 characters long.",sequence = 2)
    @Bind(R.id.et_new_password)
    EditText etNewPassword;

    @Bind(R.id.btn_reset_passeord)
    Button layResetPassword;

    /**
     * Built in init; it reads the rule annotations on this fragment's fields and reports the
     * outcome to this fragment as its listener.
     */
    private Validator validator;

    /**
     * Set to the host activity in init and used for network checks, alerts, rule messages and the
     * request.
     */
    Context context;
    /**
     * 1 while the new password is shown as plain text, 0 otherwise; the first tap on the icon
     * takes the else branch and shows the text.
     */
    int flag = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);

        // Binding has to come before init, which reads the bound views at once.
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    public void init(View view) {
        context = getActivity();
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Hides the setting image and the search option of the header, which this screen doesn't
        // use.
        imgSetting.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.change_password));
        laySearcSoption.setVisibility(View.GONE);
        validator = new Validator(this);
        validator.setValidationListener(this);


        /* handling touch event for show or hide password in change password fragment */
        etNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand icon.
                final int DRAWABLE_RIGHT = 2;
                boolean consumed = false;
                // Only the finger's release is checked, so one tap toggles once rather than on
                // both press and release.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon only when its X in the field lies
                    // within the icon's width of the field's right edge.
                    if (event.getX() >= (etNewPassword.getWidth() - etNewPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        // Text is shown: restore the password input type and masking, put back the
                        // closed-eye icon and mark it hidden.
                        if(flag == 1){
                            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            etNewPassword.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.new_password_icon,0);
                            Log.e("flag",""+flag);
                            flag = 0;
                        }else{
                            // Text is hidden: switch to the visible-password type, swap the icon
                            // and mark it shown.
                            etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            etNewPassword.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.password_icon_one,0);
                            Log.e("flag",""+flag);
                            flag = 1;

                        }

                        // Returning true keeps the field from also handling this release; every
                        // other touch returns false and reaches the EditText as usual.
                        consumed= true;
                    }
                }
                return consumed;
            }
        });
    }

    /**
     * The two ids match the listeners set up by the binder, so one method serves both views.
     */
    @OnClick({R.id.img_back, R.id.btn_reset_passeord})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_reset_passeord:
                // The outcome comes back through onValidationSucceeded or onValidationFailed
                // rather than as a return value.
                validator.validate();
                break;
        }
    }


    public void onResume() {
        super.onResume();
        // Tells the host activity that entry 5 is current each time this screen comes to the
        // front.
        StartActivity.selector(getActivity(),5);
    }

    @Override
    public void onValidationSucceeded() {
        // Without a network the request is never sent, and only the shared alert is shown.
        if(Utils.isNetworkAvailable(context)) {
            changePasswordService();
        }else{
            Utils.showAleart(context);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing view gets the message of its first failed rule; since rules run in
        // sequence, an empty field shows the "Please enter" text rather than the length message.
        // EditTexts show it as an inline error, and any other view as a long toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            List<Rule> rules = error.getFailedRules();
            String message = rules.get(0).getMessage(context);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void changePasswordService(){

        HashMap<String, String> params = new HashMap<String, String>();

        // Field texts are sent exactly as typed, and the keys are the names the endpoint reads.
        params.put("currentpassword", etCurrentPassword.getText().toString());
        params.put("newpassword", etNewPassword.getText().toString());
        // The user id comes from shared preferences, with an empty string if none is stored.
        params.put("userid", AppController.getSharedPreferences().getString("user_id",""));

        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST,  Constants.CHANGE_PASSWORD, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Utils.getStatus decides from the response whether the change was accepted.
                    if(Utils.getStatus(response)) {


                        // The responsedata object is mapped to User only to read its message for
                        // the dialog.
                        String jsonstring = response.getJSONObject("responsedata").toString();
                        Gson gson = new Gson();
                        User responses = gson.fromJson(jsonstring, User.class);
                        try {

                            // Any exception while building or showing the dialog is printed, and
                            // no dialog appears.
                            new AlertDialog.Builder(getActivity())

                                    .setTitle("Change Password")
                                    .setMessage(responses.getMessage().toString())

                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialogInterface,
                                                int i) {
                                        // OK leaves this screen first, then closes the dialog.
                                        getActivity().getSupportFragmentManager().popBackStack();
                                            dialogInterface.cancel();
                                        }
                                    })

                                    .show();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{

                        try {
                            // On a rejected change, the top-level message is shown and OK only
                            // closes the dialog, so the form stays open for another try.
                            new AlertDialog.Builder(getActivity())

                                    .setTitle("Change Password")
                                    .setMessage(response.getString("message"))

                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialogInterface,
                                                int i) {

                                            dialogInterface.cancel();
                                        }
                                    })

                                    .show();

                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }

                } catch (JSONException e) {
                    // A response without the expected keys is only printed; the user sees nothing.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error ",""+error);
                // A failed request shows the same alert as having no network.
                Utils.showAleart(context);
            }
        },context,"Loading");
        // Volley runs the request off the main thread and delivers both listeners on it, so they
        // may touch views directly.
        AppController.getRequestQueue().add(jsonObjectRequest);
    }
}
