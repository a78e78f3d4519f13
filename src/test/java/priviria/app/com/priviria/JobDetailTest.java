/*
 * Robolectric tests for the job detail screen, run against the local portal that PortalTest starts
 * and resets before each test. One test follows a result-row click into the detail screen and
 * checks its fields and the signed-out Save path. The others check Save and Report Spam for a
 * signed-in user, then open a fresh activity to confirm the portal kept the change. The static
 * open helpers build the screen and wait through await until the title is filled, because Volley
 * answers arrive later, on the main looper.
 */
package priviria.app.com.priviria;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import priviria.app.com.priviria.activity.ApplyForJob;
import priviria.app.com.priviria.activity.JobDetailActivity;
import priviria.app.com.priviria.activity.ResultListActivity;
import priviria.app.com.priviria.activity.SignInActivity;
import priviria.app.com.priviria.utils.Constants;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobDetailTest extends PortalTest {

    static JobDetailActivity open(Intent intent) {
        // setup() runs create, start and resume, so the detail request has been sent by the time
        // the title is polled.
        final JobDetailActivity a = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        // Asserting here makes a load that never answers fail within await's ten seconds, instead
        // of letting later checks read empty views.
        assertTrue(await(() -> text(a, R.id.tv_title).length() > 0));
        return a;
    }

    static JobDetailActivity open(String jobId) {
        // Carries the same jobId extra that a result-row click supplies, plus fixed logo and apply
        // extras.
        return open(new Intent().putExtra("jobId", jobId).putExtra("logo", "nimbus.png").putExtra("apply", "yes"));
    }

    @Test
    public void rowOpensDetail() {
        // The result list reads its query from these static fields, so they must be set before the
        // activity is built; with this query the portal answers four rows.
        Constants.KEYWORD = "developer";
        Constants.PLACE = "Bengaluru";
        ResultListActivity list = Robolectric.buildActivity(ResultListActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4));
        // Rows exist only after a measure and layout pass; without it getChildAt(1) returns null.
        laidOut(rows);
        rows.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("jobId"));

        JobDetailActivity detail = open(intent);
        // open has already waited for the title, yet the progress dialog shown while loading is
        // still the latest dialog, so its message can be read here.
        assertEquals(detail.getString(R.string.loading),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Collects every visible TextView under the window, one per line, so the loop can find
        // each field whatever view holds it.
        String shown = texts(detail.getWindow().getDecorView());
        assertEquals("Android Developer", text(detail, R.id.tv_title));
        for (String s : new String[]{"Android Developer - Android Developer", "Nimbus Soft", "Posted: Jun 01, 2024",
                "Bengaluru, Karnataka, India", "REF-1", "Information Technology", "50000  -  100000 INR", "Mid Level", "2 Years",
                "Bachelor's", "12 MG Road,  Bengaluru, Karnataka"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        assertEquals("Save Job", text(detail, R.id.tv_save_job));

        // Signed out, Save asks for sign-in.
        detail.findViewById(R.id.lay_save_job).performClick();
        assertEquals("You are not logged in", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Volley's network threads alive now: one queue has four. */
    static long dispatchers() {
        // Counts threads by type, so comparing the count before and after a test shows how many
        // request queues it started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void saveJob() {
        // Sampled before any request, so dispatcher threads left by earlier tests are subtracted
        // out.
        long before = dispatchers();
        signIn("1");
        final JobDetailActivity detail = open("2");
        assertEquals("Save Job", text(detail, R.id.tv_save_job));
        detail.findViewById(R.id.lay_save_job).performClick();
        // The label turns to Saved only once the portal's answer has been delivered on the main
        // looper.
        assertTrue(await(() -> text(detail, R.id.tv_save_job).equals("Saved")));
        assertEquals("Job saved successfully", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.lay_save_job).performClick();
        // A second click on an already saved job gives a different toast instead of saving again.
        assertEquals("Job already saved", ShadowToast.getTextOfLatestToast());
        // A fresh detail activity for the same job reads the saved state back from the portal.
        assertEquals("Saved", text(open("2"), R.id.tv_save_job));

        // From the apply screen.
        final ApplyForJob apply = Robolectric.buildActivity(ApplyForJob.class,
                new Intent().putExtra("jobid", "5").putExtra("title", "Data Analyst").putExtra("featured", "0")).setup().get();
        apply.findViewById(R.id.lay_save_job).performClick();
        // Saving from the apply screen finishes that screen, so isFinishing marks the moment the
        // answer arrived.
        assertTrue(await(apply::isFinishing));
        assertEquals("Job save successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Saved", text(open("5"), R.id.tv_save_job));
        // Saves from both screens must share one queue: its four dispatcher threads are the only
        // new ones, while a second queue would add four more.
        assertEquals("every request goes through one shared queue", 4, dispatchers() - before);
    }

    @Test
    public void reportSpam() {
        signIn("1");
        final JobDetailActivity detail = open("2");
        final View spam = detail.findViewById(R.id.lay_spam);
        // For a signed-in user and a job not yet reported, the spam entry is shown.
        assertEquals(View.VISIBLE, spam.getVisibility());
        spam.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lay_dialog_spam).performClick();
        // An empty reason only raises a toast; the dialog stays open so a reason can be typed.
        assertEquals("Please give some reason.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_reson)).setText("Asks for a fee");
        dialog.findViewById(R.id.lay_dialog_spam).performClick();
        assertFalse(dialog.isShowing());
        // After the report, the entry turns INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertTrue(await(() -> spam.getVisibility() == View.INVISIBLE));
        assertEquals("Thank you, your report has been recorded", ShadowToast.getTextOfLatestToast());
        // A new activity hides the entry too, so the report was recorded by the portal and not
        // only in this screen.
        assertEquals(View.INVISIBLE, open("2").findViewById(R.id.lay_spam).getVisibility());
    }
}
