/*
 * Tests helpers that other code relies on. Utils.getStatus reads a response's "status" flag, and
 * Utils.getDate reformats server timestamps. CustomRequest is checked two ways: it posts form
 * parameters and delivers the JSON reply, and its progress-dialog form reports an HTTP error and
 * closes the dialog.
 */
package priviria.app.com.priviria;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import priviria.app.com.priviria.activity.WelcomeActivity;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: the envelope's status, server dates, and CustomRequest. */
public class UtilsTest extends PortalTest {

    @Test
    public void statusAndDates() throws Exception {
        assertTrue(Utils.getStatus(new JSONObject("{\"status\":true}")));
        assertFalse(Utils.getStatus(new JSONObject("{\"status\":false,\"message\":\"x\"}")));
        // A missing "status" key counts as false.
        assertFalse(Utils.getStatus(new JSONObject("{\"message\":\"x\"}")));
        // "2016-03-05 14:30:00" becomes "Mar 05, 2016": abbreviated month, two-digit day, comma,
        // year, and the time is dropped.
        assertEquals("Mar 05, 2016", Utils.getDate("2016-03-05 14:30:00"));
        // Input that does not parse as a date is returned unchanged.
        assertEquals("soon", Utils.getDate("soon"));
    }

    @Test
    public void customRequestPostsFormAndDeliversJson() {
        Activity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("email", "asha@example.com");
        params.put("password", "secret123");
        // A null parameter value is included, and the request must still post and succeed.
        params.put("deviceid", null);
        AtomicReference<JSONObject> json = new AtomicReference<>();
        Volley.newRequestQueue(a).add(new CustomRequest(Request.Method.POST, Constants.LOGIN, params,
                json::set, e -> { throw new AssertionError(e); }));
        assertTrue(await(() -> json.get() != null));
        // The user id is read from the "responsedata" object of the reply.
        assertEquals("1", json.get().optJSONObject("responsedata").optString("user_id"));

        AtomicReference<VolleyError> error = new AtomicReference<>();
        // This constructor also takes an activity and a message, and it shows a progress dialog
        // while the request runs.
        Volley.newRequestQueue(a).add(new CustomRequest(Request.Method.GET, Constants.RESUME_URL + "none.pdf", null,
                r -> { throw new AssertionError(r); }, error::set, a, "Loading"));
        // The dialog is already showing as soon as the request is queued, before any reply.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(await(() -> error.get() != null));
        // The missing file comes back as a 404 in the error's networkResponse, and the progress
        // dialog is closed after the error.
        assertEquals(404, error.get().networkResponse.statusCode);
        assertFalse(progress.isShowing());
    }
}
