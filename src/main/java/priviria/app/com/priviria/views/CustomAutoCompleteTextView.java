package priviria.app.com.priviria.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

public class CustomAutoCompleteTextView extends AutoCompleteTextView {
    int threshold;
    Handler handler;
    Runnable run;
    int delay = 750;
    /**
     * This is the only constructor, so the view can be inflated from XML but not created from code
     * with just a Context. The Handler binds to the creating thread's Looper.
     */
    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        /** Each item in the autocompetetextview suggestion list is a hashmap object */
        HashMap<String, Object> hm = (HashMap<String, Object>) selectedItem;
        // The cast assumes every adapter item is such a map. Any other item type throws
        // ClassCastException, and a map without "description" yields null.
        return (CharSequence) hm.get("description");//Return the text to be displayed
    }
}
