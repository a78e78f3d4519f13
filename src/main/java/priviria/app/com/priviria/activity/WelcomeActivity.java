/*
 * An entry screen that either sends a signed-in user straight to StartActivity's search or shows
 * an animated welcome with sign-in and skip buttons. onCreate decides this from the stored login
 * status. Only the welcome path sets the layout, binds the views and runs init. Every exit from
 * this screen finishes it, so pressing back never returns here.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.utils.AppController;

/**
 * WelcomeActivity is the welcome screen
 */

public class WelcomeActivity extends Activity {
    @Bind(R.id.btn_sign_in)
    Button btnSignIn;
    @Bind(R.id.btn_skip_search)
    Button btnSkip;
    @Bind(R.id.welcome_text)
    TextView tvWelcoms;
    @Bind(R.id.welcome_text1)
    TextView tvWelcoms1;
    @Bind(R.id.img_welcome_logo)
    ImageView imgWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "In" (in any case) counts as signed in, and a missing preference defaults to "No".
        // Views are never bound on this branch, so the @Bind fields stay null.
        if (AppController.getSharedPreferences().getString("login_status", "No").equalsIgnoreCase("In")) {
            Intent skip = new Intent(this, StartActivity.class);
            skip.putExtra("frag", "search");
            startActivity(skip);
            finish();
        } else {
            setContentView(R.layout.welcome_activity);
            ButterKnife.bind(this);
            init();
        }
    }

    /**
     * Init all UI interaction and animation
     */
    public void init() {

        // Builds font-tagged HTML in which "Jobs, Network" and "Learn" take the orange color and "
        // & " takes the white one. Each color is inserted as the integer that getColor returns.
        String one = "Find <font color="
                + getResources().getColor(R.color.color_orange) + ">Jobs, Network</font>"
                + "<font color="
                + getResources().getColor(R.color.color_white) + "> & </font>"
                + "<font color="
                + getResources().getColor(R.color.color_orange) + ">Learn </font>"
                + "<font color="
                + getResources().getColor(R.color.color_white) + "></font>";
        tvWelcoms.setText(Html.fromHtml(one));
        String two = "Your Dream Job Is One Click Away";
        tvWelcoms1.setText(Html.fromHtml(two));
        // The buttons use slide_to_top while the logo and texts use slide_to_bottom. Each view
        // calls clearAnimation first, which drops any animation left on it before the new one is
        // assigned.
        Animation animSlideToTop = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_to_top);
        // Both buttons share one Animation object so they slide together. The logo and both texts
        // likewise share animSlideToBottom.
        btnSignIn.clearAnimation();
        btnSignIn.setAnimation(animSlideToTop);
        btnSkip.clearAnimation();
        btnSkip.setAnimation(animSlideToTop);
        Animation animSlideToBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_bottom);
        imgWelcome.clearAnimation();
        imgWelcome.setAnimation(animSlideToBottom);
        tvWelcoms.clearAnimation();
        tvWelcoms1.clearAnimation();
        tvWelcoms.setAnimation(animSlideToBottom);
        tvWelcoms1.setAnimation(animSlideToBottom);

    }

    @OnClick({R.id.btn_sign_in, R.id.btn_skip_search})
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            // Sign-in passes sign_in "yes" to SignInActivity and finishes this screen.
            case R.id.btn_sign_in:
                i = new Intent(WelcomeActivity.this, SignInActivity.class);
                i.putExtra("sign_in", "yes");
                startActivity(i);
                finish();
                break;
            case R.id.btn_skip_search:
                // commit writes the skip flag synchronously, so it is stored before StartActivity
                // opens with the search fragment, the same extra that a signed-in user gets.
                AppController.getSharedPreferences().edit().putString("skip_status", "Yes").commit();
                i = new Intent(WelcomeActivity.this, StartActivity.class);
                i.putExtra("frag", "search");
                startActivity(i);
                finish();
                break;
            default:
                break;
        }
    }
}
