/*
 * Tests the launch and sign-in screens: the welcome screen's buttons and Skip, sending a signed-in
 * user past welcome and sign-in, the sign-in form's local checks and server results, and the
 * forgot-password screen. click() taps a view and idles the main looper so that posted work runs.
 * assertSearchTab() checks that the next started activity is StartActivity showing the search
 * fragment. assertMaskedAgain() is also used by the change password test.
 */
package priviria.app.com.priviria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import priviria.app.com.priviria.activity.ForgotPasswordActivity;
import priviria.app.com.priviria.activity.SignInActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.activity.WelcomeActivity;
import priviria.app.com.priviria.fragments.SearchJobsFragment;
import priviria.app.com.priviria.utils.AppController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, sign in, forgot password. */
public class SignInTest extends PortalTest {

    @Test
    public void welcomeShowsButtonsAndSkipOpensSearch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("Sign In", ((Button) welcome.findViewById(R.id.btn_sign_in)).getText().toString());
        Button skip = welcome.findViewById(R.id.btn_skip_search);
        assertEquals("Skip", skip.getText().toString());

        skip.performClick();
        // Skip stores skip_status as "Yes" in shared preferences.
        assertEquals("Yes", prefs().getString("skip_status", null));
        assertSearchTab(welcome);
        // Welcome finishes after Skip, so it is not left under the search screen.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signedInUserSkipsWelcomeAndSignIn() throws Exception {
        signIn("1");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With a signed-in user, welcome finishes at once and forwards to StartActivity.
        assertTrue(welcome.isFinishing());
        assertSearchTab(welcome);

        // The sign-in screen also forwards a signed-in user straight to the search tab.
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertSearchTab(signIn);
    }

    @Test
    public void signIn() throws Exception {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("sign_in", "yes")).setup().get();
        EditText email = a.findViewById(R.id.et_usrname), password = a.findViewById(R.id.et_password);
        Button button = a.findViewById(R.id.btn_sign_in);

        // The sign-in screen's own skip link also leads to the search tab.
        click(a.findViewById(R.id.tv_skip));
        assertSearchTab(a);
        assertMaskedAgain(password);

        // With both fields empty, one tap sets an error on each field, so the checks do not stop
        // at the first failure.
        click(button);
        assertEquals("Please enter your email", email.getError().toString());
        assertEquals("Please enter your password", password.getError().toString());
        email.setText("asha@example");
        password.setText("secret");
        click(button);
        // A malformed email and a six-character password are both flagged. No dialog and no
        // started activity show that the tap went no further.
        assertEquals("Please enter a valid email address", email.getError().toString());
        assertEquals("Password must be at-least 8 characters long.", password.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());

        email.setText("asha@example.com");
        password.setText("wrongpass1");
        click(button);
        // A well-formed but wrong login gets a "Login" dialog, which is waited for by its title.
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Login".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid email or password", shadowOf(failed).getMessage().toString());
        failed.dismiss();
        // A failed login leaves login_status unset.
        assertNull(prefs().getString("login_status", null));

        password.setText("secret123");
        click(button);
        // A successful login stores login_status "In", the user id and the regid.
        assertTrue(await(() -> "In".equals(prefs().getString("login_status", null))));
        assertEquals("1", prefs().getString("user_id", null));
        // The expected regid comes from the same register call with the same sender id, not from a
        // literal.
        assertEquals(GoogleCloudMessaging.getInstance(a).register("YOUR_GCM_SENDER_ID"), prefs().getString("regid", null));
        assertSearchTab(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgotPassword() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.tv_forgot_pass).performClick();
        ForgotPasswordActivity a = next(signIn, ForgotPasswordActivity.class);
        EditText email = a.findViewById(R.id.et_email);
        Button send = a.findViewById(R.id.btn_send_passeord);

        // A known email gets a toast that names the address.
        email.setText("ravi@example.com");
        click(send);
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Password reset instructions have been sent to ravi@example.com", ShadowToast.getTextOfLatestToast());

        // An unknown email gets a "Forgot Password" dialog instead of a toast.
        email.setText("nobody@example.com");
        click(send);
        assertTrue(await(() -> "Forgot Password".equals(String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        assertEquals("No account found for this email",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Two taps on the field's right icon show the password, then mask it again as a text password. */
    static void assertMaskedAgain(EditText field) {
        for (int i = 0; i < 2; i++) {
            // Each touch is an ACTION_UP at x equal to the field's right edge and y equal to 1.
            // The first touch shows the password and the second hides it again.
            field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getRight(), 1, 0));
        }
        // After the two touches the input type must be exactly a text class with the password
        // variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
    }

    private static SharedPreferences prefs() {
        return AppController.getSharedPreferences();
    }

    private static void click(android.view.View v) {
        v.performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // result.
        shadowOf(getMainLooper()).idle();
    }

    /** The activity started StartActivity, and that opens on the search tab. */
    private static void assertSearchTab(Activity from) {
        // The next started activity must be StartActivity, and its lay_fragment must hold the
        // search fragment.
        FragmentActivity start = next(from, StartActivity.class);
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.lay_fragment) instanceof SearchJobsFragment);
    }
}
