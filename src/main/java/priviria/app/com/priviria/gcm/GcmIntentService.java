/*
 * Turns incoming push-message intents into one status-bar notification. onHandleIntent runs on the
 * IntentService worker thread and gets the message type from GoogleCloudMessaging. For non-empty
 * extras it passes text for a send error, deleted messages or an ordinary message to
 * sendNotification. sendNotification picks the activity to open from the stored login_status and
 * posts under the fixed NOTIFICATION_ID.
 */
package priviria.app.com.priviria.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.SignInActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.utils.AppController;

public class GcmIntentService extends IntentService {
    /**
     * Every notification uses this id, so each new one replaces the one already shown instead of
     * stacking up.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;

    Context context;

    public static final String TAG = "GCM Demo";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        String msg = intent.getStringExtra("alert");
        String page = intent.getStringExtra("alert");

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);

        // Empty extras, or a type other than the three checked here, post nothing but still reach
        // the completion call at the end.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification("Send error: " + extras.toString(), "");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Deleted messages on server: " + extras.toString(), "");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Five 500 ms sleeps delay the notification by about 2.5 seconds; an interrupt
                // only cuts one sleep short and the loop goes on.
                for (int i = 0; i < 5; i++) {
                    Log.i(TAG, "Working... " + (i + 1)
                            + "/5 @ " + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());

                sendNotification(msg, page);
                Log.i(TAG, "Received: " + extras.toString());
            }
        }

        // Reached on every path, so the wakeful hold tied to this intent is released once handling
        // ends.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(String msg, String page) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent;
        // A missing login_status reads as "No". The check ignores case, so "no" also leads to
        // sign-in, and any other value opens StartActivity with the "msg" fragment extra.
        String loginstatus = AppController.getSharedPreferences().getString("login_status", "No");

        if (loginstatus.equalsIgnoreCase("No")) {
            intent = new Intent(this, SignInActivity.class);
            intent.putExtra("message", msg);

        } else {
            intent = new Intent(this, StartActivity.class);
            intent.putExtra("message", msg);
            intent.putExtra("frag", "msg");
        }

        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so a tap opens the
        // latest message rather than an older one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setContentTitle("Job Market")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                        .setAutoCancel(true)

                        .setContentText(msg);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.notification_icon);
                mBuilder.setColor(this.getResources().getColor(R.color.color_orange));

        } else {
            mBuilder.setSmallIcon(R.drawable.app_icon1);

        }
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
