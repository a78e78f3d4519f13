/*
 * Hosts a single fragment container with a five-tab bar below it (search, resume, my jobs,
 * messages, settings) and swaps fragments in that container as tabs are tapped. init() picks the
 * first fragment from the "frag" intent extra, looks up the tab views into static fields and makes
 * the activity the click listener for each tab. Every tab except search needs the "login_status"
 * preference to equal "In" (ignoring case); otherwise a toast is shown and SignInActivity is
 * started. The static selector helpers only recolor the tab views that init() stored, so they work
 * only after init() has run. Analytics hits go through the Tracker that onCreate() takes from
 * AppController.
 */
package priviria.app.com.priviria.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.fragments.MessageFragment;
import priviria.app.com.priviria.fragments.MyJobsFragment;
import priviria.app.com.priviria.fragments.ResumeFragment;
import priviria.app.com.priviria.fragments.SearchJobsFragment;
import priviria.app.com.priviria.fragments.SettingFragment;
import priviria.app.com.priviria.utils.AppController;

/**
 * Only the search tab reuses one fragment instance (searchJob); each gated tab builds a new
 * fragment on every tap.
 */
public class StartActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static so the static selector methods can reach the views. They hold the views from the
     * StartActivity whose init() ran last.
     */
    public static TextView tvSearch, tvResume, tvMyJobs, tvMessage, tvSetting;
    public static ImageView imgSearch, imgResume, imgMyJobs, imgMessage, imgSetting;
    public static RelativeLayout laySearch, layResume, layJobs, layMessage, laySetting;
    /**
     * loginStatus is read again from shared preferences before each check, so a sign-in finished
     * in another activity counts at the next tap.
     */
    String loginStatus = "", skipStatus = "No";
    FragmentManager fm;
    SearchJobsFragment searchJob;
    FrameLayout frgmentLayout;
    FragmentTransaction fragmentTransaction;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        // init() runs before mTracker is set, which is fine because init() only attaches listeners
        // and does not send hits.
        init();
        // Obtain the shared Tracker instance.
        AppController application = (AppController) getApplication();
        mTracker = application.getDefaultTracker();
    }

    public void init() {
        // A missing "login_status" preference reads as "Out", so a first launch counts as logged
        // out.
        loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
        skipStatus = AppController.getSharedPreferences().getString("skip_status", "NO");
        // The intent must carry a "frag" extra. "search" in any case starts on the search
        // fragment, and any other value starts on MessageFragment.
        String frag = getIntent().getStringExtra("frag");
        searchJob = new SearchJobsFragment();
        if (frag.equalsIgnoreCase("search")) {

            // add() with no back stack entry makes this the base fragment that later pops return
            // to.
            getSupportFragmentManager().beginTransaction().add(R.id.lay_fragment, searchJob, null).commit();
        } else {

            getSupportFragmentManager().beginTransaction().add(R.id.lay_fragment, new MessageFragment(), null).commit();
        }
        imgSearch = (ImageView) findViewById(R.id.img_sh);
        imgResume = (ImageView) findViewById(R.id.img_resume);
        imgMyJobs = (ImageView) findViewById(R.id.img_my_jobs);
        imgMessage = (ImageView) findViewById(R.id.img_message);
        imgSetting = (ImageView) findViewById(R.id.img_setting);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvResume = (TextView) findViewById(R.id.tv_resume);
        tvMyJobs = (TextView) findViewById(R.id.tv_my_jobs);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvSetting = (TextView) findViewById(R.id.tv_setting);
        laySearch = (RelativeLayout) findViewById(R.id.lay_search);
        layResume = (RelativeLayout) findViewById(R.id.lay_resume);
        layJobs = (RelativeLayout) findViewById(R.id.lay_my_jobs);
        layMessage = (RelativeLayout) findViewById(R.id.lay_message);
        laySetting = (RelativeLayout) findViewById(R.id.lay_setting);
        // All five tabs share onClick(), which tells them apart by view id.
        laySearch.setOnClickListener(this);
        layResume.setOnClickListener(this);
        layJobs.setOnClickListener(this);
        layMessage.setOnClickListener(this);
        laySetting.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_search:
                loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
                fm = getSupportFragmentManager();
                // popBackStack() is asynchronous, so the count does not change while this loop
                // runs. It queues one pop per entry, which clears the stack back to the base
                // fragment from init(). The replace runs after the pops: a MessageFragment base
                // gives way to the search fragment, and a search base stays as it is.
                for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                    fm.popBackStack();
                }
                // searchJob is not put on the back stack, so after this tap the stack is empty and
                // Back takes the no-entries path in onBackPressed().
                fm.beginTransaction().replace(R.id.lay_fragment, searchJob).commit();

                // Sends one analytics event on every search-tab tap, whether or not the fragment
                // changed.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Share")
                        .build());

                break;
            case R.id.lay_resume:
                loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
                // Only the value "In" (ignoring case) opens the tab; any other value, including
                // the "Out" default, goes to sign-in.
                if (loginStatus.equalsIgnoreCase("In")) {
                    // The pop is queued before the new transaction and runs first, so the gated
                    // tab's entry replaces any earlier one and the back stack holds one entry at
                    // most. For example, resume then my jobs leaves one entry, and Back returns to
                    // the base fragment.
                    getSupportFragmentManager().popBackStack();
                    getSupportFragmentManager().beginTransaction().replace(R.id.lay_fragment, new ResumeFragment()).addToBackStack(null).commit();
                } else {
                    Toast.makeText(this, "You are not Logged In", Toast.LENGTH_LONG).show();
                    // The "sign_in" extra is set to "no" for every gated tab. Its meaning lies
                    // with SignInActivity.
                    Intent singnIn = new Intent(this, SignInActivity.class);
                    singnIn.putExtra("sign_in", "no");
                    startActivity(singnIn);
                }
                break;
            case R.id.lay_my_jobs:
                loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
                // Same pattern as the resume tab: one queued pop, then a replace added to the back
                // stack, or sign-in when not logged in.
                if (loginStatus.equalsIgnoreCase("In")) {
                    getSupportFragmentManager().popBackStack();
                    getSupportFragmentManager().beginTransaction().replace(R.id.lay_fragment, new MyJobsFragment()).addToBackStack(null).commit();
                } else {
                    Toast.makeText(this, "You are not Logged In", Toast.LENGTH_LONG).show();
                    Intent singnIn = new Intent(this, SignInActivity.class);
                    singnIn.putExtra("sign_in", "no");
                    startActivity(singnIn);
                }
                break;
            case R.id.lay_message:
                loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
                // A new MessageFragment is built even when the base fragment from init() is
                // already a MessageFragment.
                if (loginStatus.equalsIgnoreCase("In")) {
                    getSupportFragmentManager().popBackStack();
                    getSupportFragmentManager().beginTransaction().replace(R.id.lay_fragment, new MessageFragment()).addToBackStack(null).commit();
                } else {
                    Toast.makeText(this, "You are not Logged In", Toast.LENGTH_LONG).show();
                    Intent singnIn = new Intent(this, SignInActivity.class);
                    singnIn.putExtra("sign_in", "no");
                    startActivity(singnIn);
                }
                break;
            case R.id.lay_setting:
                loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
                // Settings is gated the same way as the other non-search tabs.
                if (loginStatus.equalsIgnoreCase("In")) {
                    getSupportFragmentManager().popBackStack();
                    getSupportFragmentManager().beginTransaction().replace(R.id.lay_fragment, new SettingFragment()).addToBackStack(null).commit();
                } else {
                    Toast.makeText(this, "You are not Logged In", Toast.LENGTH_LONG).show();
                    Intent singnIn = new Intent(this, SignInActivity.class);
                    singnIn.putExtra("sign_in", "no");
                    startActivity(singnIn);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {


        Log.e("getBackStackEntryCount", "" + getSupportFragmentManager().getBackStackEntryCount());
        // With one or more entries, Back only clears the stack, which brings back the base
        // fragment, and the activity stays open.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            String loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");
            // With nothing left to pop, a logged-out user ("Out", which is also the default) is
            // sent to SignInActivity. Any other stored value just closes the activity.
            if (loginStatus.equalsIgnoreCase("Out")) {
                for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    getSupportFragmentManager().popBackStack();
                }
                Intent signActivity = new Intent(this, SignInActivity.class);
                startActivity(signActivity);
                // finish() removes this activity, so Back from SignInActivity does not come back
                // here.
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached status when returning from another activity, such as
        // SignInActivity.
        loginStatus = AppController.getSharedPreferences().getString("login_status", "Out");

        // Each time the activity comes to the foreground, one screen view is recorded under "Start
        // Activity".
        mTracker.setScreenName("Start Activity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Highlights tab 1 to 5 (search, resume, my jobs, messages, settings) and resets the other
     * four. Any other code changes nothing. For example, code 3 gives layJobs the title-bar color
     * and white text, makes the other four tabs white with black text, and shows the jobs_white
     * icon.
     */
    public static void selector(Context context, int code) {
        if (code == 1) {
            setresource(laySearch, tvSearch, context);
            setlayout(context, layResume, layJobs, layMessage, laySetting);
            settext(context, tvResume, tvMyJobs, tvMessage, tvSetting);
            setimage(context, 1);

        } else if (code == 2) {
            setresource(layResume, tvResume, context);
            setlayout(context, laySearch, layJobs, layMessage, laySetting);
            settext(context, tvSearch, tvMyJobs, tvMessage, tvSetting);
            setimage(context, 2);
        } else if (code == 3) {
            setresource(layJobs, tvMyJobs, context);
            // Each branch passes the four tabs that are not selected, in any order, since
            // setlayout and settext treat their arguments alike.
            setlayout(context, layResume, laySearch, layMessage, laySetting);
            settext(context, tvResume, tvSearch, tvMessage, tvSetting);
            setimage(context, 3);
        } else if (code == 4) {
            setresource(layMessage, tvMessage, context);
            setlayout(context, layResume, laySearch, layJobs, laySetting);
            settext(context, tvResume, tvSearch, tvMyJobs, tvSetting);
            setimage(context, 4);
        } else if (code == 5) {
            setresource(laySetting, tvSetting, context);
            setlayout(context, layResume, laySearch, layMessage, layJobs);
            settext(context, tvResume, tvSearch, tvMessage, tvMyJobs);
            setimage(context, 5);
        }

    }

    /**
     * Selected-tab style: title-bar background color and white label.
     */
    public static void setresource(RelativeLayout layout, TextView text, Context context) {
        layout.setBackgroundColor(context.getResources().getColor(R.color.color_title_bar));
        text.setTextColor(context.getResources().getColor(R.color.color_white));
    }

    /**
     * Unselected-tab style for backgrounds; settext below does the same for labels.
     */
    public static void setlayout(Context con, RelativeLayout layout1, RelativeLayout layout2,
                                 RelativeLayout layout3, RelativeLayout layout4) {

        layout1.setBackgroundColor(con.getResources().getColor(R.color.color_white));
        layout2.setBackgroundColor(con.getResources().getColor(R.color.color_white));
        layout3.setBackgroundColor(con.getResources().getColor(R.color.color_white));
        layout4.setBackgroundColor(con.getResources().getColor(R.color.color_white));
    }

    public static void settext(Context con, TextView tv1, TextView tv2,
                               TextView tv3, TextView tv4) {
        tv1.setTextColor(con.getResources().getColor(R.color.color_black));
        tv2.setTextColor(con.getResources().getColor(R.color.color_black));
        tv3.setTextColor(con.getResources().getColor(R.color.color_black));
        tv4.setTextColor(con.getResources().getColor(R.color.color_black));
    }

    /**
     * Sets all five icons at once so that only the tab named by code shows its white variant. The
     * unselected search icon is search_drawable, not search. Any code outside 1 to 5 leaves the
     * icons unchanged.
     */
    public static void setimage(Context con, int code) {
        if (code == 1) {
            imgSearch.setImageDrawable(con.getResources().getDrawable(R.drawable.search_white));
            imgResume.setImageDrawable(con.getResources().getDrawable(R.drawable.resume));
            imgMyJobs.setImageDrawable(con.getResources().getDrawable(R.drawable.jobs));
            imgMessage.setImageDrawable(con.getResources().getDrawable(R.drawable.msg));
            imgSetting.setImageDrawable(con.getResources().getDrawable(R.drawable.setting));
        } else if (code == 2) {
            imgSearch.setImageDrawable(con.getResources().getDrawable(R.drawable.search_drawable));
            imgResume.setImageDrawable(con.getResources().getDrawable(R.drawable.resume_white));
            imgMyJobs.setImageDrawable(con.getResources().getDrawable(R.drawable.jobs));
            imgMessage.setImageDrawable(con.getResources().getDrawable(R.drawable.msg));
            imgSetting.setImageDrawable(con.getResources().getDrawable(R.drawable.setting));
        } else if (code == 3) {
            imgSearch.setImageDrawable(con.getResources().getDrawable(R.drawable.search_drawable));
            imgResume.setImageDrawable(con.getResources().getDrawable(R.drawable.resume));
            imgMyJobs.setImageDrawable(con.getResources().getDrawable(R.drawable.jobs_white));
            imgMessage.setImageDrawable(con.getResources().getDrawable(R.drawable.msg));
            imgSetting.setImageDrawable(con.getResources().getDrawable(R.drawable.setting));
        } else if (code == 4) {
            imgSearch.setImageDrawable(con.getResources().getDrawable(R.drawable.search_drawable));
            imgResume.setImageDrawable(con.getResources().getDrawable(R.drawable.resume));
            imgMyJobs.setImageDrawable(con.getResources().getDrawable(R.drawable.jobs));
            imgMessage.setImageDrawable(con.getResources().getDrawable(R.drawable.msg_white));
            imgSetting.setImageDrawable(con.getResources().getDrawable(R.drawable.setting));
        } else if (code == 5) {
            imgSearch.setImageDrawable(con.getResources().getDrawable(R.drawable.search_drawable));
            imgResume.setImageDrawable(con.getResources().getDrawable(R.drawable.resume));
            imgMyJobs.setImageDrawable(con.getResources().getDrawable(R.drawable.jobs));
            imgMessage.setImageDrawable(con.getResources().getDrawable(R.drawable.msg));
            imgSetting.setImageDrawable(con.getResources().getDrawable(R.drawable.setting_white));
        }
    }

}
