/*
 * Tests the profile screen reached from the Settings tab. profile() opens that screen through the
 * tab bar and waits for it to load, and each test then works on the returned screen. The first
 * test checks the shown fields and removes the picture. The second edits the name and country on
 * the edit screen, then brings the profile back to the front and checks that it shows the saved
 * values. Both tests call signIn("1") first, because profile() asserts that user's email appears.
 */
package priviria.app.com.priviria;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import priviria.app.com.priviria.activity.EditProfile;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.activity.UserProfileActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings -> Profile shows the stored profile, deletes the picture, and edits name and country. */
public class ProfileTest extends PortalTest {

    /**
     * Starts on the search tab, taps Settings and then Profile, and builds the profile activity
     * from the intent that tap started. It returns only once the email field shows the signed-in
     * address, so callers can read the loaded fields straight away.
     */
    private static ActivityController<UserProfileActivity> profile() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "search")).setup().get();
        start.findViewById(R.id.lay_setting).performClick();
        // Idling the main looper lets the switch to the Settings fragment finish, so tv_profile
        // exists before it is clicked.
        shadowOf(getMainLooper()).idle();
        start.findViewById(R.id.tv_profile).performClick();
        ActivityController<UserProfileActivity> profile =
                Robolectric.buildActivity(UserProfileActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        assertTrue(await(() -> text(profile.get(), R.id.tv_email).equals("asha@example.com")));
        return profile;
    }

    @Test
    public void showsProfileAndDeletesPicture() {
        signIn("1");
        UserProfileActivity screen = profile().get();
        assertEquals("+91", text(screen, R.id.tv_code));
        assertTrue(text(screen, R.id.tv_user_name).startsWith("Asha "));
        View delete = screen.findViewById(R.id.layout_img_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting the picture finishes later, so the test waits for the delete row to be hidden
        // rather than checking at once.
        delete.performClick();
        assertTrue(await(() -> delete.getVisibility() == View.GONE));

        // A second, freshly built profile screen also hides the row, which shows the deletion
        // outlasts the current view.
        assertEquals(View.GONE, profile().get().findViewById(R.id.layout_img_delete).getVisibility());
    }

    @Test
    public void editNameAndCountry() {
        signIn("1");
        ActivityController<UserProfileActivity> profile = profile();
        profile.get().findViewById(R.id.img_edit).performClick();
        Activity edit = next(profile.get(), EditProfile.class);
        assertEquals("India", text(edit, R.id.tv_country));
        ((TextView) edit.findViewById(R.id.et_fname)).setText("Asha Rani");
        // Tapping the country opens a picker dialog; the wait needs both the dialog and its list
        // view to exist before the list is used.
        edit.findViewById(R.id.tv_country).performClick();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
        ListView countries = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The label at position 4 is checked before that row is clicked, so a change in list order
        // fails here and not at the later +44 check.
        assertEquals("United Kingdom", texts(countries.getAdapter().getView(4, null, countries)).trim());
        shadowOf(countries).performItemClick(4);
        shadowOf(getMainLooper()).idle();
        // Choosing the country also changes the dial code shown on the edit screen.
        assertEquals("+44", text(edit, R.id.tv_code));
        edit.findViewById(R.id.btn_save).performClick();
        // Save finishes the edit screen only after the save completes, so the wait is on
        // isFinishing.
        assertTrue(await(edit::isFinishing));

        // This sequence of lifecycle calls is the one the profile goes through when the edit
        // screen closes and the profile returns to the front; the profile must reload and show the
        // saved code and name.
        profile.pause().stop().restart().start().resume();
        assertTrue(await(() -> text(profile.get(), R.id.tv_code).equals("+44")));
        assertTrue(text(profile.get(), R.id.tv_user_name).startsWith("Asha Rani "));
        profile.get().findViewById(R.id.img_edit).performClick();
        // The edit intent carries the current country as the "country" extra, so the value saved
        // above is where the next edit starts.
        assertEquals("United Kingdom", shadowOf(profile.get()).getNextStartedActivity().getStringExtra("country"));
    }
}
