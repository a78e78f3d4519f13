/*
 * Robolectric tests for the Messages tab of the start screen, run against the local portal: list
 * order and the name filter, an alert's jobs, a thread with a reply, ending a conversation,
 * reloads on resume, and a load that ends after the user leaves the tab. Each test signs in user
 * 1, builds the start screen with the search fragment, stores it in start and then opens the tab
 * through messagesTab. The state shared between steps is the portal, reset before each test, and
 * the app-wide Volley queue from AppController, which the last test watches with a
 * finished-request listener.
 */
package priviria.app.com.priviria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.RequestQueue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URI;

import portal.PortalServer;
import priviria.app.com.priviria.activity.RecommendedActivity;
import priviria.app.com.priviria.activity.ReplyMessageActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.utils.AppController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab, its name search, an alert's jobs, a thread with a reply, ending a conversation. */
public class MessagesTest extends PortalTest {

    /**
     * Each test sets this before calling messagesTab, because the helper reads the tab bar and the
     * list from it.
     */
    private StartActivity start;

    private RecyclerView messagesTab() {
        start.findViewById(R.id.lay_message).performClick();
        // The tab switch runs through the main looper, so it is idled before the list is looked
        // up.
        shadowOf(getMainLooper()).idle();
        final RecyclerView list = start.findViewById(R.id.recycler_view);
        // Waits for at least one row, so a test that expects an empty list cannot open the tab
        // through this helper.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return list;
    }

    @Test
    public void listSearchAndAlertJobs() {
        signIn("1");
        start = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "search")).setup().get();
        RecyclerView list = laidOut(messagesTab());
        assertEquals(3, list.getAdapter().getItemCount());
        String rows = texts(list);
        // Rows come in a fixed order: the job alerts row first, then the two conversations in the
        // order the adapter ranks them.
        assertTrue(rows, rows.indexOf("Job Alerts") < rows.indexOf("Orbit Analytics")
                && rows.indexOf("Orbit Analytics") < rows.indexOf("Nimbus Soft"));
        assertTrue(rows.contains("Subject :- Interview for Android Developer"));

        EditText search = start.findViewById(R.id.et_search);
        // The filter ignores case: upper-case input leaves one row.
        search.setText("NIM");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(laidOut(list)).startsWith("Nimbus Soft\n"));
        search.setText("");
        // Clearing the text restores all three rows at once, since the count is checked without
        // awaiting, so no new request is involved.
        assertEquals(3, list.getAdapter().getItemCount());

        // The alerts row is the first; its view button starts the recommended list with the alert
        // id "1".
        laidOut(list).getChildAt(0).findViewById(R.id.tv_view).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("alert"));
        Activity jobs = Robolectric.buildActivity(RecommendedActivity.class, next).setup().get();
        final RecyclerView jobList = jobs.findViewById(R.id.recycler_view);
        assertTrue(await(() -> jobList.getAdapter() != null && jobList.getAdapter().getItemCount() == 2));
        String jobRows = texts(laidOut(jobList));
        // Of the alert's two jobs, the senior title must be listed first; the leading newline
        // keeps the match off the longer title.
        assertTrue(jobRows, jobRows.indexOf("Senior Android Developer") < jobRows.indexOf("\nAndroid Developer"));
    }

    @Test
    public void replyThenEndConversation() {
        signIn("1");
        start = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "search")).setup().get();
        RecyclerView list = laidOut(messagesTab());
        // The row is clicked and the looper idled before its reply control is used; the list is
        // laid out again so the changed row is measured.
        list.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        laidOut(list).getChildAt(2).findViewById(R.id.lay_reply).performClick();
        Activity thread = next(start, ReplyMessageActivity.class);
        final ListView bubbles = thread.findViewById(R.id.lst_message);
        // The thread opens with its four existing messages.
        assertTrue(await(() -> bubbles.getAdapter() != null && bubbles.getAdapter().getCount() == 4));

        ((EditText) thread.findViewById(R.id.et_reply)).setText("Can we move it to Thursday?");
        thread.findViewById(R.id.btn_reply).performClick();
        // Sending adds the reply as a fifth bubble once the portal answers.
        assertTrue(await(() -> bubbles.getAdapter().getCount() == 5));
        String shown = texts(laidOut(bubbles));
        int opening = shown.indexOf("Hi Asha, we liked your application.");
        // The opening message must appear, and it must appear before the later message in the same
        // thread.
        assertTrue(shown, opening >= 0 && opening < shown.indexOf("Please pick a slot"));
        // No bubble may show a raw <p> tag, so markup in a message body must not reach the text as
        // it is.
        assertFalse(shown, shown.contains("<p>"));
        // The new reply is placed after the last existing message.
        assertTrue(shown, shown.indexOf("Can we move it to Thursday?") > shown.indexOf("Great, see you Wednesday"));

        laidOut(list).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        // Delete asks for confirmation first; only the positive button ends the conversation.
        laidOut(list).getChildAt(1).findViewById(R.id.lay_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this message.", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The ended conversation leaves the list, which drops from three rows to two.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        assertFalse(texts(laidOut(list)).contains("Orbit Analytics"));

        // Opening the tab again reloads from the portal, and two rows there show the end was
        // stored, not only hidden.
        RecyclerView reopened = laidOut(messagesTab());
        assertEquals(2, reopened.getAdapter().getItemCount());
        assertFalse(texts(reopened).contains("Orbit Analytics"));
    }

    /** A reload on resume reaches the rows that a typed search shows, also when no message is left. */
    @Test
    public void reloadReachesTheRows() throws Exception {
        signIn("1");
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "search")).setup();
        start = c.get();
        final RecyclerView list = messagesTab();
        ((EditText) start.findViewById(R.id.et_search)).setText("NIM");
        // The unread count badge is shown on the filtered row before the thread is read.
        assertEquals(View.VISIBLE, laidOut(list).getChildAt(0).findViewById(R.id.lay_count).getVisibility());
        // Reading the thread directly through the portal marks it read, so the reload that resume
        // triggers must hide the badge while the filter stays applied.
        post("getMessageThread", "id_message=1&user_id=1");
        c.pause().resume();
        assertTrue(await(() -> laidOut(list).getChildAt(0).findViewById(R.id.lay_count).getVisibility() == View.GONE));

        for (String id : new String[]{"1", "2", "3"}) {
            // Ending all three conversations leaves the portal with no messages for this user.
            post("conversation_end_bycandidate", "id_message=" + id + "&user_id=1");
        }
        c.pause().resume();
        // With nothing left, the reload shows the empty-list text and the list has no children.
        assertTrue(await(() -> text(start, R.id.tv_msg).equals("No Message Found")));
        assertEquals(0, laidOut(list).getChildCount());

        // reset restores the portal's starting data; after the filter is cleared and the screen
        // resumed, all three rows return and the empty text is hidden again.
        portal.reset();
        ((EditText) start.findViewById(R.id.et_search)).setText("");
        c.pause().resume();
        assertTrue(await(() -> laidOut(list).getChildCount() == 3));
        assertEquals(View.GONE, start.findViewById(R.id.tv_msg).getVisibility());
    }

    @Test
    public void loadThatEndsAfterLeavingTheTab() {
        signIn("1");
        start = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("frag", "search")).setup().get();
        // The port is kept so the portal can be restarted at the same address that the app already
        // uses.
        int port = URI.create(portal.root()).getPort();
        // A one-element array lets the listener lambda change the flag.
        final boolean[] finished = {false};
        RequestQueue.RequestFinishedListener<Object> done = r -> finished[0] = true;
        // The listener fires for each request that ends on the shared queue, whether with an
        // answer or a failure.
        AppController.getRequestQueue().addRequestFinishedListener(done);
        // The portal holds the tab's load while the user goes back; the messages arrive afterwards.
        synchronized (portal) {
            start.findViewById(R.id.lay_message).performClick();
            shadowOf(getMainLooper()).idle();
            // Going back while the request is held means its answer arrives after the tab is gone.
            start.onBackPressed();
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(await(() -> finished[0]));
        // Cleared so the second wait sees only the second load.
        finished[0] = false;
        // Then it holds the load again and stops, so the load fails.
        synchronized (portal) {
            start.findViewById(R.id.lay_message).performClick();
            shadowOf(getMainLooper()).idle();
            start.onBackPressed();
            shadowOf(getMainLooper()).idle();
            portal.stop();
        }
        try {
            assertTrue(await(() -> finished[0]));
        } finally {
            AppController.getRequestQueue().removeRequestFinishedListener(done);
            // Runs even if the wait fails, so later tests find a portal on the same port.
            portal = PortalServer.start(port);
        }
        // Neither the late answer nor the failed load may close the start screen.
        assertFalse(start.isFinishing());
    }
}
