package priviria.app.com.priviria.activity;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.utils.Constants;

/**
 * The user's saved jobs; swiping a row away removes it. Same screen as ApplyedJobActivity.
 */
public class SavedJobsActivity extends ApplyedJobActivity {

    public SavedJobsActivity() {
        title = "Saved Jobs";
        emptyText = "No saved jobs found";
        listUrl = Constants.SAVED_JOB;
        deleteUrl = Constants.DELETE_SAVED_JOB;
        apply = 0;
        label = R.string.saved;
    }
}
