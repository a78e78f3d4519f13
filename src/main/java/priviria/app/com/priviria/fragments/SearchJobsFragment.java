/*
 * Search tab. A tap on the button copies the keyword and place into shared static fields on
 * Constants, resets both shared filters, and opens ResultListActivity, which runs the search from
 * those fields. onResume marks tab 1 through StartActivity.selector.
 */
package priviria.app.com.priviria.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.ResultListActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.views.CustomAutoCompleteTextView;

/**
 * Search tab: keyword and place go to Constants, then ResultListActivity runs the search.
 */
public class SearchJobsFragment extends Fragment implements View.OnClickListener {

    EditText etKeyword;
    CustomAutoCompleteTextView etPlace;
    Button btnSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_jobs_fragment, container, false);
        etKeyword = (EditText) view.findViewById(R.id.et_keyword);
        etPlace = (CustomAutoCompleteTextView) view.findViewById(R.id.et_place);
        btnSearch = (Button) view.findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Trimming means input of only spaces becomes an empty string.
        Constants.KEYWORD = etKeyword.getText().toString().trim();
        Constants.PLACE = etPlace.getText().toString().trim();
        // Both filters are cleared on every search, so choices from a previous search never carry
        // over.
        Constants.customFilter.clear();
        Constants.locatiFilter.clear();
        // The searched place starts ticked in the filter's locations; an untick there then lasts.
        if (Constants.PLACE.length() > 0) Constants.locatiFilter.add(Constants.PLACE);
        // The statics are all set before the start, so the new screen sees this search.
        startActivity(new Intent(getActivity(), ResultListActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab 1 is re-marked whenever this tab comes back into view.
        StartActivity.selector(getActivity(), 1);
    }
}
