/*
 * Robolectric tests for the screens reached from the My Jobs tab: applied and saved jobs with
 * swipe-to-remove, recommended jobs with paging, job alerts, liked and all companies, and company
 * detail. openFromMyJobs signs in user 1, builds the start screen, opens the tab and taps one
 * entry, and next builds the activity that tap started. The list helper lays a RecyclerView out
 * before rows are read, because rows exist only after layout, and many results are then checked
 * against the portal directly through post. Three tests clear Constants.allCompanyList before
 * opening all companies, because that static list outlives any activity.
 */
package priviria.app.com.priviria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import priviria.app.com.priviria.activity.AllCompanyList;
import priviria.app.com.priviria.activity.ApplyedJobActivity;
import priviria.app.com.priviria.activity.CompanyActivity;
import priviria.app.com.priviria.activity.CompanyDetailActivity;
import priviria.app.com.priviria.activity.JobAlertActivity;
import priviria.app.com.priviria.activity.RecommendedActivity;
import priviria.app.com.priviria.activity.SavedJobsActivity;
import priviria.app.com.priviria.activity.SignInActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens opened from the My Jobs tab. */
public class MyJobsTest extends PortalTest {

    /** Signs Asha in, opens My Jobs on the tab bar and taps the entry; builds the screen it starts. */
    private static <T extends Activity> T openFromMyJobs(int entry, Class<T> screen) {
        // Signing in first matters, since several screens behind this tab ask for sign-in when no
        // user is stored.
        signIn("1");
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent().putExtra("frag", "search")).setup().get();
        start.findViewById(R.id.lay_my_jobs).performClick();
        // The tab switch runs through the main looper, so it is idled before the entry is looked
        // up.
        shadowOf(getMainLooper()).idle();
        start.findViewById(entry).performClick();
        return next(start, screen);
    }

    private static View row(Activity a, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a position without a laid-out view, so
        // list lays the RecyclerView out first.
        return list(a, list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(Activity a, int id) {
        return laidOut((RecyclerView) a.findViewById(id));
    }

    /** Drags the first row right across most of the list, as a finger would. */
    private static void swipeFirstRow(RecyclerView r) {
        // Every event shares this down time, so the sequence reads as one gesture.
        long t = SystemClock.uptimeMillis();
        // The touches run along the middle of the first row, so they land on it and not on the row
        // below.
        float y = r.getChildAt(0).getHeight() / 2f;
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Ten moves from x 100 to 1000 in 100-pixel steps, with event times t+10 up to t+100.
        for (int x = 100; x <= 1000; x += 100) {
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + x / 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The lift comes at x 1000, at the same time as the last move.
        r.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1000, y, 0));
        // Idles two seconds of simulated time, so the swipe animation and any work it posts have
        // run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Adds a job through the portal, finds it on top of the list, swipes it away; the portal drops it. */
    private void listThenRemove(int entry, Class<? extends Activity> screen, String add, String listing,
                                String label, String row) throws Exception {
        // Job 9 is added for user 1 before the screen opens, so the list shows three rows and the
        // new job is first.
        post(add, "user_id=1&job_id=9");
        Activity a = openFromMyJobs(entry, screen);
        final RecyclerView r = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertTrue(await(() -> r.getAdapter() != null));
        assertEquals(3, r.getAdapter().getItemCount());
        String shown = texts(list(a, R.id.recycler_view));
        assertTrue(shown, shown.startsWith(row) && shown.contains(label));

        swipeFirstRow(r);
        // The swipe removes the row; the count falls from three to two.
        assertTrue(await(() -> r.getAdapter().getItemCount() == 2));
        assertFalse(texts(list(a, R.id.recycler_view)).contains(row));
        String left = post(listing, "user_id=1");
        // The portal's own list no longer holds job 9 but still holds other jobs, so the swipe
        // removed one entry and did not empty the list.
        assertFalse(left, left.contains("\"id_jobs\":\"9\""));
        assertTrue(left, left.contains("\"id_jobs\":\""));
    }

    @Test
    public void appliedJobsListAndWithdraw() throws Exception {
        // The applied date is a fixed date, so the label can be matched exactly.
        listThenRemove(R.id.lay_applications, ApplyedJobActivity.class, "applyJob", "getAppliedJobs",
                "Applied: Jun 02, 2024", "Senior Accountant - Accountant");
    }

    @Test
    public void savedJobsListAndRemove() throws Exception {
        // The save happens during the test, so the label carries today's date in the screen's MMM
        // dd, yyyy format with the US locale.
        listThenRemove(R.id.lay_saved_jobs, SavedJobsActivity.class, "savejobapplication", "getsavejobapplication",
                "Saved: " + new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date()), "Senior Accountant - Accountant");
    }

    @Test
    public void recommendedJobsWithSecondPageOnScroll() {
        RecommendedActivity a = openFromMyJobs(R.id.lay_recommended, RecommendedActivity.class);
        final RecyclerView r = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertTrue(await(() -> r.getAdapter() != null));
        // The first page holds ten jobs.
        assertEquals(10, r.getAdapter().getItemCount());
        String shown = texts(list(a, R.id.recycler_view));
        assertTrue(shown, shown.contains("Staff Nurse - Nurse"));
        r.scrollBy(0, 5000);
        // Scrolling past the end loads the next page, which brings the total to nineteen.
        assertTrue(await(() -> r.getAdapter().getItemCount() == 19));
    }

    @Test
    public void recommendedJobsPageAgainAfterOfflineScrollAndAfterRefresh() throws Exception {
        RecommendedActivity a = openFromMyJobs(R.id.lay_recommended, RecommendedActivity.class);
        final RecyclerView r = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertTrue(await(() -> r.getAdapter() != null));
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, reaching the end cannot load the next page.
        shadowOf(cm).setActiveNetworkInfo(null);
        laidOut(r).scrollBy(0, 5000);
        shadowOf(cm).setActiveNetworkInfo(online);
        // After the network returns, a small scroll up and back down reaches the end again, and
        // that must trigger the page load that was missed.
        r.scrollBy(0, -100);
        r.scrollBy(0, 5000);
        assertTrue(await(() -> r.getAdapter().getItemCount() == 19));

        SearchTest.pull(a.findViewById(R.id.swipeRefresh));
        // A pull to refresh goes back to the first page of ten.
        assertTrue(await(() -> r.getAdapter().getItemCount() == 10));
        laidOut(r).scrollBy(0, 5000);
        // Paging must still work after the refresh.
        assertTrue(await(() -> r.getAdapter().getItemCount() == 19));
    }

    @Test
    public void jobAlertsChangeToMonthlyAndDelete() throws Exception {
        JobAlertActivity a = openFromMyJobs(R.id.lay_job_alerts, JobAlertActivity.class);
        final RecyclerView r = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertTrue(await(() -> r.getAdapter() != null));
        String shown = texts(list(a, R.id.recycler_view));
        assertTrue(shown, shown.startsWith("Job Alert For Data Analyst\n"));
        assertTrue(shown, shown.contains("Job Alert For android, Bengaluru\n") && shown.contains("Biweekly\n"));

        // The second alert's frequency button starts at Weekly.
        final Button second = (Button) row(a, R.id.recycler_view, 1).findViewById(R.id.btn_alert);
        assertEquals("Weekly", second.getText().toString());
        second.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.monthly).performClick();
        // The row is looked up again on each poll, because the adapter may rebind it with a new
        // view.
        assertTrue(await(() -> ((Button) row(a, R.id.recycler_view, 1).findViewById(R.id.btn_alert))
                .getText().toString().equals("Monthly")));
        // Changing the frequency keeps both alerts.
        assertEquals(2, r.getAdapter().getItemCount());

        row(a, R.id.recycler_view, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> r.getAdapter().getItemCount() == 1));
        assertTrue(texts(list(a, R.id.recycler_view)).startsWith("Job Alert For android, Bengaluru\n"));
        String left = post("getAlertJobs", "user_id=1");
        // The portal stores the changed alert with recurrence "30" and no longer holds the deleted
        // alert.
        assertTrue(left, left.contains("\"recurrence\":\"30\"") && !left.contains("Data Analyst"));
    }

    /** My Jobs, liked companies, then the add button: all companies. */
    private AllCompanyList allCompanies(CompanyActivity liked) {
        // On the liked-companies screen this image starts the all-companies list.
        liked.findViewById(R.id.img_company).performClick();
        return next(liked, AllCompanyList.class);
    }

    @Test
    public void likedCompaniesNameSearchAndAllCompanies() {
        final CompanyActivity a = openFromMyJobs(R.id.lay_like, CompanyActivity.class);
        // The search bar becomes visible once the liked companies have loaded.
        assertTrue(await(() -> a.findViewById(R.id.lay_search).getVisibility() == View.VISIBLE));
        String shown = texts(list(a, R.id.company_list));
        assertTrue(shown, shown.contains("Nimbus Soft\n") && shown.contains("Orbit Analytics\n"));
        ((EditText) a.findViewById(R.id.et_search)).setText("ORB");
        shown = texts(list(a, R.id.company_list));
        assertTrue(shown, shown.startsWith("Orbit Analytics\n") && !shown.contains("Nimbus Soft"));

        // Emptied so the count below reflects only this screen's load from the portal.
        Constants.allCompanyList.clear();
        final AllCompanyList all = allCompanies(a);
        assertTrue(await(() -> ((RecyclerView) all.findViewById(R.id.company_list)).getAdapter() != null));
        assertEquals(8, ((RecyclerView) all.findViewById(R.id.company_list)).getAdapter().getItemCount());
        assertTrue(texts(list(all, R.id.company_list)).contains("Gulf Trade Partners\n"));
    }

    @Test
    public void allCompaniesRefreshListsEachCompanyOnce() throws Exception {
        final CompanyActivity liked = openFromMyJobs(R.id.lay_like, CompanyActivity.class);
        assertTrue(await(() -> liked.findViewById(R.id.lay_search).getVisibility() == View.VISIBLE));
        final AtomicInteger answered = new AtomicInteger();
        // Counts every request that ends on the shared queue from this point on.
        AppController.getRequestQueue().addRequestFinishedListener(q -> answered.incrementAndGet());
        Constants.allCompanyList.clear();
        final AllCompanyList all = allCompanies(liked);
        final RecyclerView r = (RecyclerView) all.findViewById(R.id.company_list);
        SearchTest.pull(all.findViewById(R.id.swipeRefresh));
        // The first load plus the refresh make two requests, and eight rows afterwards show the
        // refresh replaced the list rather than appending to it.
        assertTrue(await(() -> answered.get() == 2));
        assertEquals(8, r.getAdapter().getItemCount());

        ((EditText) all.findViewById(R.id.et_search)).setText("orb");
        SearchTest.pull(all.findViewById(R.id.swipeRefresh));
        assertTrue(await(() -> answered.get() == 3));
        // A refresh with a filter typed makes a third request and still leaves all eight companies
        // in the static list, neither filtered nor doubled.
        assertEquals(8, Constants.allCompanyList.size());
    }

    @Test
    public void likedCompaniesSearchThenFailedRefetchEmptiesTheList() {
        signIn("1");
        ActivityController<CompanyActivity> c = Robolectric.buildActivity(CompanyActivity.class).setup();
        final CompanyActivity a = c.get();
        assertTrue(await(() -> a.findViewById(R.id.lay_search).getVisibility() == View.VISIBLE));
        ((EditText) a.findViewById(R.id.et_search)).setText("orb");
        assertTrue(texts(list(a, R.id.company_list)).startsWith("Orbit Analytics\n"));
        // Without a stored user id the refetch on resume cannot load the companies.
        AppController.getSharedPreferences().edit().remove("user_id").commit();
        c.pause().resume();
        // Even with a filter active, the screen must then show the empty text and no rows.
        assertTrue(await(() -> a.findViewById(R.id.no_items_tv).getVisibility() == View.VISIBLE));
        assertEquals("", texts(list(a, R.id.company_list)));
    }

    @Test
    public void companyDetailSignedOutBackFromSignInLeaves() {
        ActivityController<CompanyDetailActivity> c = Robolectric.buildActivity(CompanyDetailActivity.class,
                new Intent().putExtra("companyId", "2").putExtra("companyName", "Ledger & Co")).setup();
        // Signed out, the detail screen starts sign-in as soon as it opens.
        assertEquals(SignInActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        c.pause().resume();
        // Coming back without signing in must not start sign-in again; the screen finishes
        // instead.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void companyDetailLikeUnlikeSpamAndJobs() throws Exception {
        final CompanyActivity liked = openFromMyJobs(R.id.lay_like, CompanyActivity.class);
        Constants.allCompanyList.clear();
        final AllCompanyList all = allCompanies(liked);
        assertTrue(await(() -> ((RecyclerView) all.findViewById(R.id.company_list)).getAdapter() != null));
        row(all, R.id.company_list, 1).performClick();
        // peek leaves the intent in place for next while keeping a copy to reopen the screen
        // later.
        Intent ledger = shadowOf(all).peekNextStartedActivity();
        final CompanyDetailActivity a = next(all, CompanyDetailActivity.class);
        final ImageView heart = (ImageView) a.findViewById(R.id.img_like);
        final View spam = a.findViewById(R.id.lay_spam);
        // The spam entry shows once the company has loaded.
        assertTrue(await(() -> spam.getVisibility() == View.VISIBLE));
        assertEquals("Ledger & Co", ((TextView) a.findViewById(R.id.tv_compeny_name)).getText().toString());

        heart.performClick();
        assertTrue(await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.heart));
        // Liking switches the heart image and adds company 2 to the portal's liked list.
        assertTrue(post("getLikedCompanies", "user_id=1").contains("\"company_id\":\"2\""));
        // Pending main-looper work from the like is run before the second click.
        shadowOf(getMainLooper()).idle();
        heart.performClick();
        assertTrue(await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.delete_un));
        // A second click unlikes: the image switches again and the portal drops company 2.
        assertFalse(post("getLikedCompanies", "user_id=1").contains("\"company_id\":\"2\""));

        spam.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lay_dialog_spam).performClick();
        // As on the job screen, an empty reason only raises a toast.
        assertEquals("Please give some reason.", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_reson)).setText("Fake openings");
        dialog.findViewById(R.id.lay_dialog_spam).performClick();
        assertTrue(await(() -> spam.getVisibility() == View.INVISIBLE));
        final CompanyDetailActivity again = Robolectric.buildActivity(CompanyDetailActivity.class, ledger).setup().get();
        assertTrue(await(() -> ((TextView) again.findViewById(R.id.tv_compeny_name)).length() > 0));
        // A new detail activity for the same company also hides the entry, so the portal recorded
        // the report.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.lay_spam).getVisibility());

        shadowOf(getMainLooper()).idle();
        a.findViewById(R.id.lay_view_jobs).performClick();
        final RecommendedActivity jobs = next(a, RecommendedActivity.class);
        final RecyclerView r = (RecyclerView) jobs.findViewById(R.id.recycler_view);
        assertTrue(await(() -> r.getAdapter() != null));
        // The company's jobs list shows the three jobs it posted, each naming it as the poster.
        assertEquals(3, r.getAdapter().getItemCount());
        String shown = texts(list(jobs, R.id.recycler_view));
        assertTrue(shown, shown.contains("Posted by: Ledger & Co") && shown.contains("Senior Accountant - Accountant"));
    }
}
