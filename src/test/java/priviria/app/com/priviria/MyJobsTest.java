package priviria.app.com.priviria;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import priviria.app.com.priviria.activity.ApplyedJobActivity;
import priviria.app.com.priviria.activity.RecommendedActivity;
import priviria.app.com.priviria.activity.SavedJobsActivity;
import priviria.app.com.priviria.activity.StartActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-13: applied, saved and recommended jobs, opened from the My Jobs tab. */
public class MyJobsTest extends PortalTest {

    /** Signs Asha in, opens My Jobs on the tab bar and taps the entry; builds the screen it starts. */
    static <T extends Activity> T openFromMyJobs(int entry, Class<T> screen) {
        signIn("1");
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent().putExtra("frag", "search")).setup().get();
        start.findViewById(R.id.lay_my_jobs).performClick();
        shadowOf(getMainLooper()).idle();
        start.findViewById(entry).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView r = (RecyclerView) a.findViewById(id);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    static String post(String method, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(portal.root() + "api/Ws_controller/" + method).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Drags the first row right across most of the list, as a finger would. */
    static void swipeFirstRow(RecyclerView r) {
        long t = SystemClock.uptimeMillis();
        float y = r.getChildAt(0).getHeight() / 2f;
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int x = 100; x <= 1000; x += 100) {
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + x / 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        r.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1000, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Adds a job through the portal, finds it on top of the list, swipes it away; the portal drops it. */
    private void listThenRemove(int entry, Class<? extends Activity> screen, String add, String listing,
                                String label, String row) throws IOException {
        post(add, "user_id=1&job_id=9");
        Activity a = openFromMyJobs(entry, screen);
        final RecyclerView r = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertTrue(await(() -> r.getAdapter() != null));
        assertEquals(3, r.getAdapter().getItemCount());
        String shown = texts(list(a, R.id.recycler_view));
        assertTrue(shown, shown.startsWith(row) && shown.contains(label));

        swipeFirstRow(r);
        assertTrue(await(() -> r.getAdapter().getItemCount() == 2));
        assertFalse(texts(list(a, R.id.recycler_view)).contains(row));
        String left = post(listing, "user_id=1");
        assertFalse(left, left.contains("\"id_jobs\":\"9\""));
        assertTrue(left, left.contains("\"id_jobs\":\""));
    }

    @Test
    public void appliedJobsListAndWithdraw() throws IOException {
        listThenRemove(R.id.lay_applications, ApplyedJobActivity.class, "applyJob", "getAppliedJobs",
                "Applied: Jun 02, 2024", "Senior Accountant - Accountant");
    }

    @Test
    public void savedJobsListAndRemove() throws IOException {
        listThenRemove(R.id.lay_saved_jobs, SavedJobsActivity.class, "savejobapplication", "getsavejobapplication",
                "Saved: Jun 07, 2024", "Senior Accountant - Accountant");
    }

    @Test
    public void recommendedJobsWithSecondPageOnScroll() {
        RecommendedActivity a = openFromMyJobs(R.id.lay_recommended, RecommendedActivity.class);
        final RecyclerView r = (RecyclerView) a.findViewById(R.id.recycler_view);
        assertTrue(await(() -> r.getAdapter() != null));
        assertEquals(10, r.getAdapter().getItemCount());
        String shown = texts(list(a, R.id.recycler_view));
        assertTrue(shown, shown.contains("Staff Nurse - Nurse"));
        r.scrollBy(0, 5000);
        assertTrue(await(() -> r.getAdapter().getItemCount() == 19));
    }
}
