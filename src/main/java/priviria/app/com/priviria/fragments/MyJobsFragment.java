/*
 * Shows the My Jobs menu screen, whose rows each open a separate activity. onCreateView inflates
 * the layout and lets ButterKnife fill the annotated fields and wire onClick. init then hides the
 * settings icon, the back icon and the search bar and sets the title. onClick routes a tap by the
 * view's id, and onResume calls StartActivity.selector each time the fragment comes to the front.
 */
package priviria.app.com.priviria.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.ApplyedJobActivity;
import priviria.app.com.priviria.activity.CompanyActivity;
import priviria.app.com.priviria.activity.JobAlertActivity;
import priviria.app.com.priviria.activity.RecommendedActivity;
import priviria.app.com.priviria.activity.SavedJobsActivity;
import priviria.app.com.priviria.activity.StartActivity;

public class MyJobsFragment extends Fragment {

    /**
     * Each Bind id must exist in my_jobs_fragment, or binding fails inside onCreateView.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lay_recommended)
    RelativeLayout layRecommneded;
    @Bind(R.id.lay_applications)
    RelativeLayout layJobApplication;
    @Bind(R.id.lay_saved_jobs)
    RelativeLayout laySavedJobs;
    @Bind(R.id.lay_job_alerts)
    RelativeLayout layJobAlerts;
    @Bind(R.id.lay_like)
    RelativeLayout layLike;
    @Bind(R.id.lay_search_option)
    LinearLayout laySearcSoption;
    @Bind(R.id.img_setting)
    ImageView imgSetting;

    FragmentManager fragManager;
    FragmentTransaction fragmentTransaction;

    /**
     * Sent under the key from only with the RecommendedActivity intent; the other rows start their
     * activities with no extras.
     */
    private final String FROM = "myJob";

    public MyJobsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_jobs_fragment, container, false);
        // Binding must come before init, which dereferences the bound views; without it they are
        // still null.
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    public void init(View view) {
        imgSetting.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.my_jobs));
        laySearcSoption.setVisibility(View.GONE);
    }

    /**
     * Six ids share one handler; the switch on v.getId() picks the action, and any other id falls
     * to default and does nothing.
     */
    @OnClick({R.id.img_back, R.id.lay_recommended, R.id.lay_applications, R.id.lay_saved_jobs, R.id.lay_job_alerts, R.id.lay_like})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Pops the top entry of the activity's fragment back stack; if the stack is empty,
                // popBackStack does nothing.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
                break;
            case R.id.lay_recommended:
                Intent recommended = new Intent(getActivity(), RecommendedActivity.class);
                recommended.putExtra("from", FROM);
                startActivity(recommended);
                break;
            case R.id.lay_applications:
                Intent applyedJobs = new Intent(getActivity(), ApplyedJobActivity.class);
                startActivity(applyedJobs);
                break;
            case R.id.lay_saved_jobs:
                Intent savedJobs = new Intent(getActivity(), SavedJobsActivity.class);
                startActivity(savedJobs);
                break;
            case R.id.lay_job_alerts:
                Intent jobalert = new Intent(getActivity(), JobAlertActivity.class);
                startActivity(jobalert);
                break;
            case R.id.lay_like:
                Intent companyintent = new Intent(getActivity(), CompanyActivity.class);
                startActivity(companyintent);
                break;
            default:

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including each return from an activity started in onClick, so the
        // selector call repeats after every such visit.
        StartActivity.selector(getActivity(), 3);

    }
}
