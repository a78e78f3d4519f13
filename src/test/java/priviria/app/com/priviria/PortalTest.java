package priviria.app.com.priviria;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import portal.PortalServer;
import priviria.app.com.priviria.utils.AppController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the portal replacement on 127.0.0.1 before Constants loads, and resets it for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    protected static PortalServer portal;

    @Before
    public void startPortal() {
        if (portal == null) {
            portal = PortalServer.start(0);
            System.setProperty("priviria.portal", portal.root());
        }
        portal.reset();
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
    }

    @After
    public void idleMainLooper() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void signIn(String userId) {
        AppController.getSharedPreferences().edit().putString("user_id", userId)
                .putString("login_status", "In").commit();
    }

    /** Asks the portal directly: a form-encoded POST to one method, the answer's text back. */
    protected static String post(String method, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(portal.root() + "api/Ws_controller/" + method).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Idles the main looper until the condition holds (Volley delivers there) or 10 s pass. */
    protected static boolean await(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < deadline) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return true;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return false;
    }

    /** Builds the screen that a click on the given one started. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Lays a list out on a 1080x1920 screen, so that its rows exist. */
    protected static <V extends View> V laidOut(V list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of every shown TextView under the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
