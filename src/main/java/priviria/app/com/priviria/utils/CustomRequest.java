/*
 * Volley request that sends form parameters and parses the reply body as a JSONObject. The longer
 * constructor also shows a non-cancelable progress dialog at once and keeps it until Volley
 * delivers either a response or an error. Both delivery paths close the dialog before handing the
 * result on.
 */
package priviria.app.com.priviria.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CustomRequest extends Request<JSONObject> {

    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> params;
    /**
     * Stays null with the five-argument constructor, so no dialog is shown or dismissed.
     */
    private ProgressDialog dialog;

    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    /**
     * The dialog appears as soon as the request object is built, before it is queued, so
     * construction must happen on the main thread with a window-backed Context.
     */
    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                         Context context, String loadingText) {
        this(method, url, params, listener, errorListener);
        dialog = new ProgressDialog(context);
        dialog.setMessage(loadingText);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected Map<String, String> getParams() {
        // Copies the map into a fresh HashMap, turning null values into empty strings; a null map
        // yields an empty form. For example {"name": null, "id": "7"} is sent as name="" and
        // id="7".
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return form;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the Content-Type header, falling back to UTF-8 when
            // none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, such as an unknown charset or a body that is not a JSON object, becomes
            // a ParseError and is delivered to the error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Closing first means the dialog is gone before the listener runs, whatever the listener
        // then does.
        dismiss();
        listener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        dismiss();
        super.deliverError(error);
    }

    /**
     * The isShowing check makes repeated calls harmless and skips dialogs already closed
     * elsewhere.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
