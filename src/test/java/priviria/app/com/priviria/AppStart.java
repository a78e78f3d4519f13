/*
 * Robolectric test that launches WelcomeActivity with the portal replacement running and prints
 * its location, the Application class and every text on the first screen. It asserts nothing, so
 * it serves as a startup run whose output is read rather than checked.
 */
package priviria.app.com.priviria;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import priviria.app.com.priviria.activity.WelcomeActivity;

/** The README's start command: the launcher in its host, Robolectric, against the portal replacement. */
public class AppStart extends PortalTest {
    @Test
    public void start() {
        System.out.println("Portal replacement at " + portal.root());
        // setup() drives the activity through create, start, resume and making it visible, so the
        // printed texts are those of a shown screen.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("Application: " + welcome.getApplication().getClass().getName());
        System.out.println("First screen (" + welcome.getClass().getSimpleName() + ") shows:");
        System.out.print(texts(welcome.getWindow().getDecorView()));
    }
}
