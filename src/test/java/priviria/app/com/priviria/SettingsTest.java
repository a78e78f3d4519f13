/*
 * Tests the Settings tab. Sign-out clears the stored session and sends the user to sign-in. Change
 * password is tested both as a fragment inside StartActivity and as its own activity. submit()
 * fills the two password fields, taps the reset button and returns the message of the new result
 * dialog. logsIn() posts straight to the login endpoint to check which password the server now
 * accepts.
 */
package priviria.app.com.priviria;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import priviria.app.com.priviria.activity.ChangePasswordActivity;
import priviria.app.com.priviria.activity.SignInActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.fragments.ChangePasswordFragment;
import priviria.app.com.priviria.fragments.SettingFragment;
import priviria.app.com.priviria.utils.AppController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab's sign-out and change password (the fragment and the activity). */
public class SettingsTest extends PortalTest {

    private StartActivity settingsTab() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "search")).setup().get();
        start.findViewById(R.id.lay_setting).performClick();
        // Idling lets the switch to the settings fragment finish before its views are clicked.
        shadowOf(getMainLooper()).idle();
        return start;
    }

    @Test
    public void signOutThenMyJobsAsksToSignIn() {
        signIn("1");
        StartActivity start = settingsTab();
        start.findViewById(R.id.tv_sign_out).performClick();
        // Sign-out removes both keys from shared preferences rather than leaving them with blank
        // values.
        assertFalse(AppController.getSharedPreferences().contains("user_id"));
        assertFalse(AppController.getSharedPreferences().contains("login_status"));
        assertEquals(SignInActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // After sign-out the tab bar treats the user as signed out: My Jobs shows a toast and
        // opens sign-in.
        shadowOf(getMainLooper()).idle();
        start.findViewById(R.id.lay_my_jobs).performClick();
        assertEquals("You are not Logged In", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    private static String submit(Activity screen, String current, String fresh) {
        ((EditText) screen.findViewById(R.id.et_current_password)).setText(current);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(fresh);
        // The dialog showing before the tap is kept so the wait can tell a new dialog from one
        // left by an earlier submit. Both results come in dialogs with the same "Change Password"
        // title, so the title alone cannot tell them apart.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.btn_reset_passeord).performClick();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && "Change Password".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
        // Idling lets pending main-thread work run before the dialog message is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static boolean logsIn(String password) throws Exception {
        // The password is URL-encoded because it goes into a raw form body; the email's @ is
        // already written as %40.
        return new JSONObject(post("login", "email=asha%40example.com&password=" + URLEncoder.encode(password, "UTF-8")))
                .getBoolean("status");
    }

    @Test
    public void changePasswordFromSettingsAndFromItsActivity() throws Exception {
        signIn("1");
        StartActivity start = settingsTab();
        start.findViewById(R.id.tv_change_password).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.lay_fragment) instanceof ChangePasswordFragment);
        EditText fresh = start.findViewById(R.id.et_new_password);
        // Six characters is below the eight-character minimum, so the field gets an error and no
        // result dialog appears.
        fresh.setText("short1");
        start.findViewById(R.id.btn_reset_passeord).performClick();
        assertEquals("Password must be at-least 8 characters long.", String.valueOf(fresh.getError()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(getMainLooper()).idle();
        // The wrong current password produces the server's message. Each result dialog is
        // confirmed with its positive button before the next submit.
        assertEquals("Current password is incorrect", submit(start, "wrongpass1", "newsecret1"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Password changed successfully", submit(start, "secret123", "newsecret1"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming a successful change returns the tab to the settings fragment.
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.lay_fragment) instanceof SettingFragment);
        // The server now rejects the old password and accepts the new one.
        assertFalse(logsIn("secret123"));
        assertTrue(logsIn("newsecret1"));

        // The standalone activity uses the password set by the fragment step as its current
        // password, so the two halves of this test must run in this order.
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        SignInTest.assertMaskedAgain((EditText) screen.findViewById(R.id.et_new_password));
        assertEquals("Password changed successfully", submit(screen, "newsecret1", "thirdpass1"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // In the activity, confirming success finishes the screen instead of switching fragments.
        assertTrue(screen.isFinishing());
        assertTrue(logsIn("thirdpass1"));
    }
}
