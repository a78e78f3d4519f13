/*
 * Tests the path from a GCM broadcast to a shown notification. push() hands a message to the
 * receiver, runs the service the receiver started, and returns the intent the notification would
 * launch. The test calls push() once while signed out and once after signIn. It checks which
 * activity each intent opens, and that the signed-in intent opens StartActivity on the messages
 * fragment.
 */
package priviria.app.com.priviria;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import priviria.app.com.priviria.activity.SignInActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.fragments.MessageFragment;
import priviria.app.com.priviria.gcm.GcmBroadcastReceiver;
import priviria.app.com.priviria.gcm.GcmIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A GCM message becomes a notification that opens messages, or sign-in when signed out. */
public class PushTest extends PortalTest {

    @Test
    public void gcmMessageNotifies() {
        Intent open = push("You have a new message from Nimbus Soft");
        assertEquals(SignInActivity.class.getName(), open.getComponent().getClassName());

        signIn("1");
        open = push("Interview on Monday");
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, open).setup().get();
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.lay_fragment) instanceof MessageFragment);
    }

    /** Sends the text to the receiver, runs the service it starts, and returns the notification's intent. */
    private static Intent push(String alert) {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing all notifications first means the size() == 1 wait counts only the notification
        // from this push.
        nm.cancelAll();
        new GcmBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("alert", alert));
        // The receiver does not notify by itself; it starts GcmIntentService, and the test checks
        // that this is the service started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service on its own, so the service is built here and
        // given one start command.
        Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);
        assertTrue(await(() -> shadowOf(nm).size() == 1));
        Notification n = shadowOf(nm).getNotification(GcmIntentService.NOTIFICATION_ID);
        // The notification text must equal the alert extra exactly.
        assertEquals(alert, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent of the pending intent is what a tap on the notification would launch.
        return shadowOf(n.contentIntent).getSavedIntent();
    }
}
