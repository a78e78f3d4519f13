/*
 * Shows the signed-in user's profile and lets the user open the edit screen or delete the profile
 * picture. On each onResume the stored user id is posted to the profile endpoint through the app's
 * request queue. A successful response overwrites the string fields, fills the text views and
 * checkboxes, and calls isImageDelete to load the picture and show or hide the delete control.
 * onClick reads the same fields to fill the EditProfile intent, and deleteProfilePic clears picUrl
 * after the server confirms the delete. The static trimCache and deleteDir helpers empty the app's
 * cache directory before each profile update is applied.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;
import priviria.app.com.priviria.views.CircularImageView;
import priviria.app.com.priviria.views.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserProfileActivity handle profile logic
 */

public class UserProfileActivity extends Activity {
    /**
     * Set to this activity in onCreate and used for network checks, dialogs, Picasso and intents,
     * so it is null until onCreate has run.
     */
    Context context;
    /**
     * These defaults are what EditProfile receives if the user taps edit before the profile
     * response arrives; a successful response replaces all of them.
     */
    String fName = "Name";
    String lName = "";
    String email = "Email";
    String country = "Country";
    String zip = "";
    String picUrl = "";
    String phonecode = "Country Code";
    String phone = "Phone No.";
    String job_emails = "";
    String subscription_emails = "";
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.user_image_view)
    CircularImageView userImageView;
    @Bind(R.id.img_edit)
    ImageView imgEdit;
    @Bind(R.id.tv_user_name)
    CustomTextView tvUserName;
    @Bind(R.id.tv_email)
    CustomTextView tvEmail;
    @Bind(R.id.tv_code)
    CustomTextView tvCode;
    @Bind(R.id.tv_phoneno)
    CustomTextView tvPhoneNo;
    @Bind(R.id.ch_career)
    CheckBox chCareer;
    @Bind(R.id.ch_partner)
    CheckBox chPartner;
    @Bind(R.id.layout_img_delete)
    LinearLayout layout_img_delete;
    /**
     * Scales the loaded bitmap to the current width of userImageView and keeps the source's aspect
     * ratio. For example, a source 400 wide and 300 high gives a ratio of 0.75, so a 200 pixel
     * wide view gets a 200 by 150 result.
     */
    Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth = userImageView.getWidth();
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int targetHeight = (int) (targetWidth * aspectRatio);
            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            // Picasso's Transformation contract requires the source to be recycled when a new
            // bitmap is returned; checking first avoids freeing the bitmap that is handed back.
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }
            return result;
        }

        // Picasso uses this string to tell this transformation's output apart in its memory cache.
        @Override
        public String key() {
            return "transformation" + " desiredWidth";
        }
    };

    /**
     * Binds the views and makes both checkboxes display-only, because their state comes from the
     * server and is changed through EditProfile. Loading the profile is left to onResume, which
     * also runs right after the first onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profie_fragment);
        ButterKnife.bind(this);
        context = UserProfileActivity.this;
        chCareer.setEnabled(false);
        chPartner.setEnabled(false);
    }

    /**
     * Back finishes the activity. The delete control asks the server to remove the picture when a
     * network is available. Edit opens EditProfile with the current field values.
     */
    @OnClick({R.id.img_back, R.id.layout_img_delete, R.id.img_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_img_delete:
                if (Utils.isNetworkAvailable(context)) {
                    deleteProfilePic();
                } else {
                    Utils.showAleart(context);
                }
                break;
            case R.id.img_edit:
                // The career and partner extras carry the raw server flags from the last response,
                // not the checkbox state.
                Intent i = new Intent(context, EditProfile.class);
                i.putExtra("fname", fName);
                i.putExtra("lname", lName);
                i.putExtra("email", email);
                i.putExtra("country", country);
                i.putExtra("code", phonecode);
                i.putExtra("phone", phone);
                i.putExtra("pic", picUrl);
                i.putExtra("career", job_emails);
                i.putExtra("partner", subscription_emails);
                context.startActivity(i);
                break;
            default:
                break;
        }
    }

    /***
     * get profile info
     */
    private void getProfileService() {
        if (Utils.isNetworkAvailable(context)) {
            Map<String, String> passMap = new HashMap<String, String>();
            // The user id comes from shared preferences; if none is stored, the map holds null for
            // "userid".
            passMap.put("userid", AppController.getSharedPreferences().getString("user_id", null));

            // CustomRequest also takes the context and a "Loading" label next to the two
            // listeners. Nothing is sent until the request is added to the queue below.
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.USER_PROFILE, passMap,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jresponse) {
                            try {
                                // On success the cache directory is wiped before the new values
                                // are read, so Picasso's disk copies from earlier loads do not
                                // linger.
                                if (Utils.getStatus(jresponse)) {
                                    trimCache(context);
                                    JSONObject userDetails;
                                    // Each getString throws JSONException when its key is missing.
                                    // The outer catch then only logs it, and fields assigned
                                    // before the missing key keep their new values while the views
                                    // stay unchanged.
                                    userDetails = jresponse.getJSONObject("responsedata").getJSONObject("user_details");

                                    fName = userDetails.getString("fname");
                                    lName = userDetails.getString("lname");
                                    email = userDetails.getString("email");
                                    country = userDetails.getString("country");
                                    phonecode = userDetails.getString("phonecode");
                                    phone = userDetails.getString("phone");
                                    picUrl = userDetails.getString("pic");
                                    job_emails = userDetails.getString("job_emails");
                                    subscription_emails = userDetails.getString("subscription_emails");

                                    if (fName != null) {
                                        // The full name is the first and last name joined by a
                                        // space. The phone code is shown with a leading "+", so
                                        // "44" appears as "+44".
                                        tvUserName.setText(fName + " " + lName);
                                    }
                                    if (email != null) {
                                        tvEmail.setText(email);
                                    }
                                    if (phonecode != null) {
                                        tvCode.setText("+" + phonecode);
                                    }
                                    if (phone != null) {
                                        tvPhoneNo.setText(phone);
                                    }
                                    // Runs only after picUrl has been updated, so the picture and
                                    // the delete control match the new profile.
                                    isImageDelete();

                                    // Only "1" (compared ignoring case) checks a box; any other
                                    // value, such as "0", unchecks it.
                                    if (job_emails.equalsIgnoreCase("1")) {
                                        chCareer.setChecked(true);
                                    } else {
                                        chCareer.setChecked(false);
                                    }
                                    if (subscription_emails.equalsIgnoreCase("1")) {
                                        chPartner.setChecked(true);
                                    } else {
                                        chPartner.setChecked(false);
                                    }
                                } else {
                                    // When the status check fails, the server's "message" appears
                                    // in a dialog titled Profile whose OK button only dismisses
                                    // it. If the message key is missing, the exception is logged
                                    // and no dialog appears.
                                    try {
                                        new AlertDialog.Builder(context)
                                                .setTitle("Profile")
                                                .setMessage(jresponse.getString("message"))
                                                .setPositiveButton(getString(R.string.ok),
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(
                                                                    DialogInterface dialog, int id) {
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
                    // Network and server errors are only logged, and the screen keeps the values
                    // it already shows.
                    Log.e("error ", "" + error);
                }
            }, context, "Loading");
            AppController.getRequestQueue().add(jsonObjectRequest);
        } else {
            Utils.showAleart(context);
        }
    }

    /***
     * delete profile pic
     */
    private void deleteProfilePic() {
        if (Utils.isNetworkAvailable(context)) {
            Map<String, String> passMap = new HashMap<String, String>();
            passMap.put("userid", AppController.getSharedPreferences().getString("user_id", null));

            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.DELETE_PROFILE_PIC, passMap,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject jresponse) {
                            try {
                                // A failed status leaves picUrl and the picture as they were and
                                // shows the user no message.
                                if (Utils.getStatus(jresponse)) {
                                    // Once cleared, picUrl no longer contains "http", so
                                    // isImageDelete hides the delete control and reloads the image
                                    // view.
                                    picUrl = "";
                                    isImageDelete();
                                }
                            } catch (Exception e) {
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the profile every time the screen
        // returns to the front, for example after EditProfile finishes.
        if (Utils.isNetworkAvailable(context)) {
            getProfileService();
        } else {
            Utils.showAleart(context);
        }
    }

    /**
     * Shows the delete button only for a remote picture and loads the picture
     */
    private void isImageDelete() {
        // Only a URL containing "http" counts as a remote picture that can be deleted.
        if (picUrl.contains("http")) {
            layout_img_delete.setVisibility(View.VISIBLE);
        } else {
            layout_img_delete.setVisibility(View.GONE);
        }
        try {
            // The image passes through transformation, which reads userImageView's width, and the
            // app icon is shown while the load runs.
            Picasso.with(context).load(picUrl).error(android.R.drawable.stat_notify_error).transform(transformation)
                    .placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(userImageView);
        } catch (Exception e) {
            // If building or starting the load throws, the load is retried with the literal "http"
            // so the view still gets the placeholder and error images.
            Picasso.with(context).load("http").error(android.R.drawable.stat_notify_error).transform(transformation)
                    .placeholder(R.drawable.app_icon).error(R.drawable.app_icon).into(userImageView);

            e.printStackTrace();
        }

    }

    /**
     * Use to clear the Activity cache
     *
     * @param context activity
     */
    public static void trimCache(Context context) {
        // Deletes the whole cache directory, including the directory itself, and silently ignores
        // any exception.
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Use to delete the Cache
     *
     * @param dir file
     * @return true or false
     */
    public static boolean deleteDir(File dir) {
        // Recurses depth first, so every child of a directory is deleted before the directory
        // itself. The first child that cannot be deleted stops the walk and returns false, and the
        // remaining entries are left in place. A plain file skips the loop and is deleted
        // directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }
}
