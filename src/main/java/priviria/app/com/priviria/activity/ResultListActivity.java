/*
 * Hosts a SearchResultFragment inside the list_fragment container. onCreate sets the layout, binds
 * the container, and puts in a new fragment whose arguments carry api set to search, replacing
 * whatever the container held.
 */
package priviria.app.com.priviria.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.fragments.SearchResultFragment;

public class ResultListActivity extends FragmentActivity {

    @Bind(R.id.list_fragment)
    FrameLayout listFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_list);
        ButterKnife.bind(this);
        Bundle bundle = new Bundle();

            bundle.putString("api", "search");


        SearchResultFragment resultsFragment = new SearchResultFragment();
        resultsFragment.setArguments(bundle);
        // The transaction is not added to the back stack, so a back press reaches the activity,
        // which logs the stack count and finishes.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_fragment, resultsFragment).commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("tackEntryCount()", "" + getSupportFragmentManager().getBackStackEntryCount());
        finish();
    }

}
