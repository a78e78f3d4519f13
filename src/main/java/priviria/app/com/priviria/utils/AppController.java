/*
 * Application subclass that stores itself in a static field on creation, so static helpers can
 * reach the preferences and one shared Volley queue without a Context argument. The queue and the
 * analytics tracker are each built lazily on first request and then reused for the app's lifetime.
 */
package priviria.app.com.priviria.utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import priviria.app.com.priviria.R;

public class AppController extends Application {

    private static AppController instance;
    private Tracker mTracker;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static accessors dereference instance, so they fail if called before the framework
        // has run this onCreate.
        instance = this;
    }

    public static SharedPreferences getSharedPreferences() {
        return instance.getSharedPreferences(Constants.APP_PREFERENCE_NAME, MODE_PRIVATE);
    }

    /** The one Volley queue that every screen's requests share. */
    public static synchronized RequestQueue getRequestQueue() {
        // Built on first call and then reused. The synchronized method keeps two threads from each
        // creating a queue.
        if (instance.mRequestQueue == null) {
            instance.mRequestQueue = Volley.newRequestQueue(instance);
        }
        return instance.mRequestQueue;
    }

    /**
     * Lazily created from the tracking id string resource. It is synchronized so concurrent first
     * calls still share one tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }
}
