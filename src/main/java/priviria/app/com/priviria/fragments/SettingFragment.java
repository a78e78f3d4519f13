/*
 * Settings tab with three actions. Profile opens the profile screen. Change password swaps
 * ChangePasswordFragment into R.id.lay_fragment on the back stack. Sign out deletes the stored
 * user keys, pops one back stack entry, and opens SignInActivity with "sign_in" set to "no".
 * onResume marks tab 5.
 */
package priviria.app.com.priviria.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.SignInActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.activity.UserProfileActivity;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;

/**
 * Settings tab: profile, change password and sign out.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_fragment, container, false);
        view.findViewById(R.id.tv_profile).setOnClickListener(this);
        view.findViewById(R.id.tv_change_password).setOnClickListener(this);
        view.findViewById(R.id.tv_sign_out).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the three views wired above call this method. Any other id would fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.tv_profile:
                startActivity(new Intent(getActivity(), UserProfileActivity.class));
                break;
            case R.id.tv_change_password:
                // Adding the transaction to the back stack lets Back return to this tab.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lay_fragment, new ChangePasswordFragment()).addToBackStack(null).commit();
                break;
            case R.id.tv_sign_out:
                // Removing the keys lets every reader fall back to its signed-out default.
                AppController.getSharedPreferences().edit()
                        .remove(Constants.PREF_USER_ID)
                        .remove(Constants.PREF_UESR_NAME)
                        .remove(Constants.PREF_USER_TYPE)
                        .remove(Constants.PREF_LOGIN_STATUS)
                        .commit();
                // Back to the Search tab, which needs no sign-in.
                getActivity().getSupportFragmentManager().popBackStack();
                // commit writes the preferences synchronously, so they are already cleared when
                // sign-in opens.
                Intent signIn = new Intent(getActivity(), SignInActivity.class);
                signIn.putExtra("sign_in", "no");
                startActivity(signIn);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab 5 is re-marked on every resume.
        StartActivity.selector(getActivity(), 5);
    }
}
