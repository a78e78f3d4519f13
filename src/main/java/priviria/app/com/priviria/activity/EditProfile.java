/*
 * Edits the signed-in user's profile. onCreate fills the form from the launching Intent's extras,
 * and Save posts every field to the edit-profile endpoint, closing the screen on success. Tapping
 * the country opens a picker fed from the shared Constants.countryCode list. That list is fetched
 * only while it is empty, and the fetch opens the picker itself. Every click first checks the
 * network, so an offline tap only shows an alert.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.adapter.CountryAdapter;
import priviria.app.com.priviria.model.CountryData;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the profile passed in by UserProfileActivity, which reloads it on resume. The country
 * list is fetched once and kept in Constants.countryCode.
 */
public class EditProfile extends Activity implements View.OnClickListener {

    Context context;
    EditText etFname, etLname, etEmail, etPhone;
    TextView tvCountry, tvCode;
    CheckBox chCareer, chPartner;
    /**
     * Holds the dial code without "+". The "+" is added only for display, and editProfile sends
     * this raw value.
     */
    String phonecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile);
        context = this;
        etFname = (EditText) findViewById(R.id.et_fname);
        etLname = (EditText) findViewById(R.id.et_lname);
        etEmail = (EditText) findViewById(R.id.et_email);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvCountry = (TextView) findViewById(R.id.tv_country);
        tvCode = (TextView) findViewById(R.id.tv_code);
        chCareer = (CheckBox) findViewById(R.id.ch_career);
        chPartner = (CheckBox) findViewById(R.id.ch_partner);
        tvCountry.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        Intent i = getIntent();
        etFname.setText(i.getStringExtra("fname"));
        etLname.setText(i.getStringExtra("lname"));
        etEmail.setText(i.getStringExtra("email"));
        tvCountry.setText(i.getStringExtra("country"));
        phonecode = i.getStringExtra("code");
        tvCode.setText("+" + phonecode);
        etPhone.setText(i.getStringExtra("phone"));
        // The flags arrive as strings. Only an exact "1" ticks the box, and calling equals on the
        // literal keeps a null extra unticked.
        chCareer.setChecked("1".equals(i.getStringExtra("career")));
        chPartner.setChecked("1".equals(i.getStringExtra("partner")));
        String pic = i.getStringExtra("pic");
        // Only a value containing "http" is loaded. Otherwise the layout's own image stays.
        if (pic != null && pic.contains("http")) {
            // app_icon shows while the image loads and also if loading fails.
            Picasso.with(context).load(pic).placeholder(R.drawable.app_icon).error(R.drawable.app_icon)
                    .into((ImageView) findViewById(R.id.img_profile));
        }
    }

    @Override
    public void onClick(View v) {
        // The network check covers both views, so even the cached country picker needs a
        // connection.
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAleart(context);
        } else if (v.getId() == R.id.btn_save) {
            editProfile();
        } else if (Constants.countryCode.size() > 0) {
            showCountries();
        } else {
            getCountry();
        }
    }

    /**
     * Shows the countries with the current one highlighted; a pick sets the country and its code.
     */
    private void showCountries() {
        // pos stays -1, meaning nothing is highlighted, when the current text matches no country.
        int pos = -1;
        // The case-insensitive scan has no break, so if two entries match, the last one is
        // highlighted.
        for (int i = 0; i < Constants.countryCode.size(); i++) {
            if (Constants.countryCode.get(i).getCountry().equalsIgnoreCase(tvCountry.getText().toString())) {
                pos = i;
            }
        }
        new AlertDialog.Builder(context).setTitle("Country")
                .setAdapter(new CountryAdapter(context, Constants.countryCode, pos), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the same list the adapter shows. The pick changes only the
                        // screen, and nothing is saved until Save.
                        tvCountry.setText(Constants.countryCode.get(which).getCountry());
                        phonecode = Constants.countryCode.get(which).getPhonecode();
                        tvCode.setText("+" + phonecode);
                    }
                }).show();
    }

    private void getCountry() {
        // The request carries no parameters.
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.COUNTRY_CODE, new HashMap<String, String>(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (Utils.getStatus(response)) {
                                ArrayList<CountryData> countries = new Gson().fromJson(response.getJSONObject("responsedata")
                                        .getJSONArray("countries").toString(), new TypeToken<ArrayList<CountryData>>() {
                                }.getType());
                                // Clearing before addAll replaces the cache, so a repeat fetch
                                // cannot duplicate countries.
                                Constants.countryCode.clear();
                                Constants.countryCode.addAll(countries);
                                // The picker opens straight away, so the tap that started the
                                // fetch still shows the list.
                                showCountries();
                            } else {
                                Toast.makeText(context, Utils.getMessage(response), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged. The cache stays empty, so the next tap fetches again.
                Log.e("error ", "" + error);
            }
        }, context, getString(R.string.loading));
        AppController.getRequestQueue().add(jsonObjectRequest);
    }

    private void editProfile() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AppController.getSharedPreferences().getString("user_id", ""));
        // Text inputs are trimmed. The country is sent as displayed, since it only comes from the
        // extra or the picker.
        params.put("fname", etFname.getText().toString().trim());
        params.put("lname", etLname.getText().toString().trim());
        params.put("email", etEmail.getText().toString().trim());
        params.put("country", tvCountry.getText().toString());
        params.put("phonecode", phonecode);
        params.put("phone", etPhone.getText().toString().trim());
        // The ticks map back to "1" and "0", matching how onCreate read them.
        params.put("job_emails", chCareer.isChecked() ? "1" : "0");
        params.put("subscription_emails", chPartner.isChecked() ? "1" : "0");
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.EDIT_PROFILE, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (Utils.getStatus(response)) {
                            finish();
                        } else {
                            // On refusal the form stays filled and the server message is shown. OK
                            // only dismisses the dialog.
                            new AlertDialog.Builder(context).setTitle("Profile")
                                    .setMessage(Utils.getMessage(response))
                                    .setPositiveButton(getString(R.string.ok), null).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is only logged, and the form stays open for another try.
                Log.e("error ", "" + error);
            }
        }, context, getString(R.string.loading));
        AppController.getRequestQueue().add(jsonObjectRequest);
    }
}
