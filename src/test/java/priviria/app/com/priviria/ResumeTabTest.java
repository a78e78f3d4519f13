/*
 * Checks the Resume tab for a signed-in user. The list holds only the published resumes, and
 * tapping a row starts a view intent on that resume's file under the portal root.
 */
package priviria.app.com.priviria;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import priviria.app.com.priviria.activity.StartActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Resume tab lists the published resumes; a tap opens the file. */
public class ResumeTabTest extends PortalTest {
    @Test
    public void publishedResumesOpenTheirFile() {
        signIn("1");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "search")).setup().get();
        start.findViewById(R.id.lay_resume).performClick();
        // Idling lets the tab's fragment switch finish before the list is looked up.
        shadowOf(getMainLooper()).idle();
        final RecyclerView list = start.findViewById(R.id.recycler_view);
        assertTrue(await(() -> list.getAdapter() != null));
        // The list has no child rows until it is laid out, and texts and getChildAt both read
        // those children.
        laidOut(list);
        String rows = texts(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rows, rows.contains("Android Developer CV") && rows.contains("Backend Developer CV"));
        // Leaving out the unpublished resume is what the count of 2 depends on.
        assertFalse(rows.contains("Old CV 2019"));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The first row is the Android CV, so its file is the one the intent must open.
        assertEquals(portal.root() + "uploads/resume/asha_android.pdf", open.getDataString());
    }
}
