/*
 * Robolectric tests for applying to a job end to end: a job detail screen starts the apply screen,
 * picker screens fill in a resume or cover letter, and Apply Now leads to the success screen. The
 * static helpers chain these steps and are shaped for reuse by other tests. Each test then asks
 * the portal replacement directly through post for applied jobs and saved letters, and reopens the
 * detail to check it now reads Applied. The picked resume travels through the static
 * Constants.resume_id.
 */
package priviria.app.com.priviria;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import priviria.app.com.priviria.activity.ApplyForJob;
import priviria.app.com.priviria.activity.CoverLetterActivity;
import priviria.app.com.priviria.activity.JobDetailActivity;
import priviria.app.com.priviria.activity.ResumeActivity;
import priviria.app.com.priviria.activity.SuccesfullyApplied;
import priviria.app.com.priviria.utils.Constants;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyTest extends PortalTest {

    /** From the detail's Apply Now to the apply screen. */
    static ActivityController<ApplyForJob> applyScreen(String jobId) {
        // Starting from the detail screen means ApplyForJob is built from the exact intent the
        // detail started, not a hand-made one.
        JobDetailActivity detail = JobDetailTest.open(jobId);
        detail.findViewById(R.id.tv_apply_job).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyForJob.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ApplyForJob.class, next).setup();
    }

    /** Opens the picker the button starts, taps its row, and returns to the apply screen. */
    static void pick(ActivityController<ApplyForJob> apply, int button, Class<? extends Activity> picker, int row, int rows) {
        // Runs main-thread tasks that are already queued, so pending network replies have been
        // handled before the button is tapped.
        shadowOf(getMainLooper()).idle();
        apply.get().findViewById(button).performClick();
        Intent next = shadowOf(apply.get()).getNextStartedActivity();
        assertEquals(picker.getName(), next.getComponent().getClassName());
        // The apply screen is paused while the picker runs and resumed after it finishes, matching
        // the lifecycle of a real return so any resume-time work on the apply screen runs.
        apply.pause();
        Activity p = Robolectric.buildActivity(picker, next).setup().get();
        final RecyclerView list = (RecyclerView) p.findViewById(R.id.recycler_view);
        // The picker's adapter only appears after its list request answers, so the count is
        // checked after that wait.
        assertTrue(await(() -> list.getAdapter() != null));
        assertEquals(rows, list.getAdapter().getItemCount());
        // The rows must be laid out before getChildAt can return the row view to click.
        laidOut(list);
        list.getChildAt(row).performClick();
        // A tap on a row has to finish the picker; otherwise the return to the apply screen would
        // not match the app.
        assertTrue(p.isFinishing());
        apply.resume();
    }

    /** Clicks Apply Now and opens the success screen it starts. */
    static SuccesfullyApplied apply(final ApplyForJob a) {
        shadowOf(getMainLooper()).idle();
        a.findViewById(R.id.tv_apply_job).performClick();
        // The apply request answers asynchronously, so the success screen's intent is only looked
        // for once something has been started.
        assertTrue(await(() -> shadowOf(a).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(SuccesfullyApplied.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    @Test
    public void applyWithTypedLetterAndResume() throws Exception {
        signIn("1");
        ActivityController<ApplyForJob> c = applyScreen("2");
        ApplyForJob a = c.get();
        // With no letter typed or picked, the click must show this toast; the job is not applied
        // for yet.
        a.findViewById(R.id.tv_apply_job).performClick();
        assertEquals("Please select or type your cover letter.", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_title)).setText("Nimbus letter");
        ((EditText) a.findViewById(R.id.et_covet_letter)).setText("I build Android apps.");
        ((CheckBox) a.findViewById(R.id.save_cover_letter)).setChecked(true);
        // Picks row 1 of the 2 listed resumes, which must set Constants.resume_id to "2".
        pick(c, R.id.btn_resume, ResumeActivity.class, 1, 2);
        assertEquals("2", Constants.resume_id);
        SuccesfullyApplied done = apply(a);
        assertEquals("Senior Android Developer", ((TextView) done.findViewById(R.id.tv_applied_post)).getText().toString());
        // Asks the portal replacement directly, so this checks what was actually stored: job 2
        // with resume 2. Because the save box was ticked, the typed letter is also among the
        // user's letters.
        String applied = post("getAppliedJobs", "user_id=1");
        assertTrue(applied.contains("\"id_jobs\":\"2\"") && applied.contains("\"resume_id\":\"2\""));
        String letters = post("getUserCoverLetters", "user_id=1");
        assertTrue(letters, letters.contains("\"cover_letter_text\":\"I build Android apps.\""));
        assertTrue(letters, letters.contains("\"cover_letter_title\":\"Nimbus letter\""));

        // A fresh detail screen for the same job must show Applied, and tapping it only shows a
        // toast without starting the apply screen.
        JobDetailActivity detail = JobDetailTest.open("2");
        assertEquals("Applied", text(detail, R.id.tv_apply_job));
        detail.findViewById(R.id.tv_apply_job).performClick();
        assertEquals("You have already applied for this job", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void applyWithPickedLetter() throws Exception {
        signIn("1");
        ActivityController<ApplyForJob> c = applyScreen("3");
        ApplyForJob a = c.get();
        // Picks the first of the 2 saved letters. Its text and title fill the fields, and the
        // letter field becomes read-only.
        pick(c, R.id.btn_cover_letter, CoverLetterActivity.class, 0, 2);
        EditText letter = (EditText) a.findViewById(R.id.et_covet_letter);
        assertEquals("I have five years of Android and backend experience.", letter.getText().toString());
        assertFalse(letter.isEnabled());
        assertEquals("Developer roles", ((EditText) a.findViewById(R.id.et_title)).getText().toString());

        // Reopens the letter picker and presses Done without choosing a row, which must clear the
        // letter and make the field editable again.
        a.findViewById(R.id.btn_cover_letter).performClick();
        c.pause();
        Robolectric.buildActivity(CoverLetterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get()
                .findViewById(R.id.tv_done).performClick();
        c.resume();
        assertTrue(letter.isEnabled() && letter.getText().toString().isEmpty());
        // Picks the letter again so the application is sent with a saved letter.
        pick(c, R.id.btn_cover_letter, CoverLetterActivity.class, 0, 2);
        SuccesfullyApplied done = apply(a);
        assertEquals("Backend Developer", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(post("getAppliedJobs", "user_id=1").contains("\"id_jobs\":\"3\""));
        assertEquals("Applied", text(JobDetailTest.open("3"), R.id.tv_apply_job));
    }
}
