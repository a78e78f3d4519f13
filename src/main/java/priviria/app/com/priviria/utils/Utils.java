/*
 * Static helpers shared across screens: a connectivity check and its "No Internet" dialog, reading
 * status and message from a JSON reply, reformatting server timestamps, a Picasso transformation
 * that scales images to their view's width, colored text, and soft-keyboard hiding and detection.
 * None of them keeps state between calls.
 */
package priviria.app.com.priviria.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Transformation;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    /**
     * Every server timestamp is parsed with this pattern before being reformatted for display.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAleart(Context context) {
        // The OK button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("No Internet")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** True for status true, "true", 1, "1" or "success"; false otherwise, never throws. */
    public static boolean getStatus(JSONObject response) {
        // A null reply or a missing key both give false. Otherwise the value's text decides, so
        // JSON 1 becomes "1" and gives true, while "ok" or false give false.
        Object status = response == null ? null : response.opt(Constants.FLD_STATUS);
        if (status == null) {
            return false;
        }
        String s = String.valueOf(status).trim();
        return s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("success");
    }

    public static String getMessage(JSONObject response) {
        // optString yields an empty string when the key is absent, but the reply itself must not
        // be null.
        return response.optString("message");
    }

    public static String getDate(String date) {
        return format(date, "MMM dd, yyyy");
    }

    public static String getMsgDate(String date) {
        return format(date, "MMM dd, yyyy hh:mm a");
    }

    /**
     * New formatters are built on every call, so no SimpleDateFormat is shared between threads.
     * Locale.US keeps month names in English whatever the device locale.
     */
    private static String format(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US)
                    .format(new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date));
        } catch (Exception e) {
            // Input that does not match SERVER_DATE, or null, comes back unchanged, so the caller
            // shows the raw value rather than failing.
            return date;
        }
    }

    public static Transformation getTransformation(final ImageView imageView) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // Scales to the view's current width and keeps the source's proportions. For
                // example, a 400x300 source in a 200-pixel-wide view gives a ratio of 0.75 and a
                // 200x150 result.
                int targetWidth = imageView.getWidth();
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                // Before layout the view's width is 0, so the source is returned unscaled rather
                // than building an empty bitmap.
                if (targetWidth <= 0 || targetHeight <= 0) {
                    return source;
                }
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Picasso expects the input recycled when a different bitmap is returned.
                // createScaledBitmap can hand back the same object when the size already matches,
                // and that one must not be recycled.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "transformation" + " desiredWidth";
            }
        };
    }

    public static SpannableString getSpannableString(Context context, String text, int colorRes) {
        // Null text becomes an empty span, and a color span is only set when there is at least one
        // character to cover.
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (span.length() > 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to use, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the visible frame is more than a quarter shorter than the window: the keyboard is up. */
    public static boolean checkKeyboardState(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // For example, a 2000-pixel root with a 1200-pixel visible frame differs by 800, above
        // 500, so this is true; a visible frame of 1700 differs by 300 and gives false.
        return root.getHeight() - visible.height() > root.getHeight() / 4;
    }

    public static void customToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
