/*
 * Tests the bottom tab bar. Signed out, each tab opens sign-in with a toast and leaves the search
 * fragment in place. Signed in, each tab shows its fragment and is highlighted, and back returns
 * to search with an empty back stack. The last test reads the lines that Google Analytics logs in
 * dry run to check the screen name and the event sent by tapping search.
 */
package priviria.app.com.priviria;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import priviria.app.com.priviria.activity.SignInActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.fragments.MessageFragment;
import priviria.app.com.priviria.fragments.MyJobsFragment;
import priviria.app.com.priviria.fragments.ResumeFragment;
import priviria.app.com.priviria.fragments.SearchJobsFragment;
import priviria.app.com.priviria.fragments.SettingFragment;
import priviria.app.com.priviria.utils.AppController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab bar and its analytics. */
public class TabBarTest extends PortalTest {
    /**
     * TABS, LABELS and FRAGMENTS are parallel arrays: index i gives a tab's layout, its label and
     * the fragment it must show. The signed-in loop indexes all three together, so they must stay
     * aligned.
     */
    static final int[] TABS = {R.id.lay_resume, R.id.lay_my_jobs, R.id.lay_message, R.id.lay_setting};
    static final int[] LABELS = {R.id.tv_resume, R.id.tv_my_jobs, R.id.tv_message, R.id.tv_setting};
    static final Class<?>[] FRAGMENTS = {ResumeFragment.class, MyJobsFragment.class, MessageFragment.class, SettingFragment.class};

    @Test
    public void signedOutTabsOpenSignIn() {
        StartActivity a = start();
        for (int tab : TABS) {
            a.findViewById(tab).performClick();
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
            // Tabs pass "no" as the sign_in extra, unlike the "yes" the sign-in test passes.
            assertEquals("no", next.getStringExtra("sign_in"));
            assertEquals("You are not Logged In", ShadowToast.getTextOfLatestToast());
            // The search fragment stays in place after every signed-out tap.
            assertTrue(shown(a) instanceof SearchJobsFragment);
        }
    }

    @Test
    public void signedInTabsShowTheirFragmentsAndBackReturnsToSearch() {
        signIn("1");
        StartActivity a = start();
        assertSelected(a, R.id.lay_search, R.id.tv_search);
        for (int i = 0; i < TABS.length; i++) {
            a.findViewById(TABS[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(FRAGMENTS[i], shown(a).getClass());
            assertSelected(a, TABS[i], LABELS[i]);
            // A signed-in tab switches fragments without starting an activity.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        // One back press returns to search with zero back stack entries, so the four tab switches
        // leave no back stack behind.
        a.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(a) instanceof SearchJobsFragment);
        assertSelected(a, R.id.lay_search, R.id.tv_search);
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void searchTabShowsSearchWhenOpenedOnMessages() {
        signIn("1");
        StartActivity a = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "msg")).setup().get();
        assertTrue(shown(a) instanceof MessageFragment);
        // StartActivity exposes laySearch as a static field, and the test taps it directly.
        StartActivity.laySearch.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(a) instanceof SearchJobsFragment);
        assertSelected(a, R.id.lay_search, R.id.tv_search);
    }

    @Test
    public void analyticsScreenNameAndSearchTabEvent() {
        // Making the GAv4 tag loggable at VERBOSE lets ShadowLog record the hit lines that
        // sentHits reads.
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
        StartActivity a = start();
        Tracker tracker = ((AppController) a.getApplication()).getDefaultTracker();
        // "&cd" is the tracker's screen-name field.
        assertEquals("Start Activity", tracker.get("&cd"));
        // Opening the screen sends a screen view but no event.
        assertTrue(await(() -> sentHits().contains("cd=Start Activity, cid=")));
        assertFalse(sentHits().contains("t=event"));

        a.findViewById(R.id.lay_search).performClick();
        // Tapping search sends an event with category Action and action Share. The (?s) flag lets
        // .* cross the newlines that sentHits adds, and the client id is matched loosely because
        // it varies.
        assertTrue(await(() -> sentHits().matches("(?s).*cd=Start Activity, cid=.*, ea=Share, ec=Action, .*t=event, tid=UA-00000000-0.*")));
    }

    /** The hits Google Analytics reports in its debug log that dry run kept from sending. */
    private static String sentHits() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            // Only lines for hits that dry run held back are collected.
            if (item.msg.startsWith("Dry run enabled. Would have sent hit")) {
                out.append(item.msg).append('\n');
            }
        }
        return out.toString();
    }

    private static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "search")).setup().get();
    }

    private static Fragment shown(StartActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.lay_fragment);
    }

    /** In the tab bar (the message tab also has a lay_search), only the given tab has the title-bar background, and its label is white. */
    private static void assertSelected(StartActivity a, int tab, int label) {
        // Searching inside the settings tab's parent keeps the lookups in the bar, because the
        // message tab has its own lay_search.
        View bar = (View) a.findViewById(R.id.lay_setting).getParent();
        for (int t : new int[]{R.id.lay_search, R.id.lay_resume, R.id.lay_my_jobs, R.id.lay_message, R.id.lay_setting}) {
            // The selected tab has the title-bar colour and the others are white. The cast expects
            // each background to be a plain ColorDrawable.
            assertEquals(a.getResources().getColor(t == tab ? R.color.color_title_bar : R.color.color_white),
                    ((ColorDrawable) bar.findViewById(t).getBackground()).getColor());
        }
        // Only the selected label's colour is checked.
        assertEquals(a.getResources().getColor(R.color.color_white), ((TextView) bar.findViewById(label)).getCurrentTextColor());
    }
}
