/*
 * Builds a job-search filter screen whose collapsible sections each list options fetched from the
 * server, and records the user's picks in static selection lists on Constants. init binds the
 * views, shows any saved free-text filters in a horizontal list, and calls filterService, which
 * replaces the Constants option lists with arrays parsed from a GET response. Tapping a section
 * header in onClick either inflates one checkbox per option, pre-checking those already selected,
 * or removes those rows again, depending on that section's int flag. reset empties every selection
 * and collapses each section. Done copies the free-text entries into Constants and opens a
 * SearchResultFragment.
 */
package priviria.app.com.priviria.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.adapter.FilterAdaptert;
import priviria.app.com.priviria.model.CareerLevel;
import priviria.app.com.priviria.model.CompanyIndustry;
import priviria.app.com.priviria.model.Degree;
import priviria.app.com.priviria.model.FunctionalArea;
import priviria.app.com.priviria.model.JobRole;
import priviria.app.com.priviria.model.JobTitle;
import priviria.app.com.priviria.model.Location;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment is its own click and touch listener for every header, button and generated
 * checkbox. onClick picks the action by view id, and onTouch runs on those views before the click
 * is delivered.
 */
public class FilterFragment  extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Set to the hosting activity in init. It is later used for the network check, the
     * no-connection alert and the options request.
     */
    Context context;
    FragmentManager fragManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Tappable header rows, one per filter section. init registers each one with this fragment for
     * both clicks and touches.
     */
    RelativeLayout layLocation, layRole, layCompanyIndus, layGender, layCareerLevel, layMonthlySalary, layDatePosted, layCompanyType,
            layCompanyName, lay_job_title, lay_func_area, lay_degree,lay_posted_by;

    /**
     * When a section expands, onClick inflates one checkbox row per option into its container. The
     * collapse branch and the clear helpers remove those rows with removeAllViews.
     */
    LinearLayout containerLocation, containerRole, containerCompanyIndus, containerGender, containerCareerLevel, containerMonthlySalary, containerDatePosted,
            containerCompanyType, containerCompanyName,com_job_title,com_func_area,com_degree,posted_by_container;

    /**
     * Arrow icon for each section. It shows down_arrow while the section is expanded and
     * right_arrow while it is collapsed.
     */
    ImageView imgLocation, imgRole, imgCompanyIndus, imgGender, imgCareerLevel, imgMonthlySalary, imgDatePosted, imgCompanyType, imgCompanyName,img_posted_by,
                    imgJobTitle,img_func_area,img_degree;

    /**
     * Expansion state for each section: 0 means collapsed, so the next header tap builds
     * checkboxes, and 1 means expanded, so the next tap removes them. Each flag must match its
     * container, because addView appends and building again while rows are present would stack a
     * second set of checkboxes.
     */
    int flagLocation = 0, flagRole = 0, flagCompanyIndus = 0, flagGender = 0, flagCareerLevel = 0, flagMonthlySalary = 0, flagDatePosted = 0,
            flagCompanyType = 0, flagCompanyName = 0,flagJobTitle=0,flagFuncArea=0,flagDegree=0,flagPostedBy=0;
    /**
     * Per-section bottom text views, which the collapse branches and clear helpers set to GONE.
     * tvDone is the Done button handled in onClick.
     */
    TextView tvLocationBottom, tvRoleBottom, tvCompanyIndusBottom, tvGenderBottom, tvCareerLevelBottom, tvMonthlySalary, tvDatePosted, tvCompanyType, tvcompanyName,tv_job_title_bottom,
                    tv_job_func_area_bottom,tv_degree_bottom,tv_posted_by_bottom,tvDone;
    ImageView imgBack;
    TextView tvTitle;
    private TextView tvreset;
    private RecyclerView filter_recycler;
    private LinearLayout ll_cat_filter;
    private TextView add_filter;
    private EditText edt_filter;
    /**
     * Adapter for the horizontal list of free-text filters. It starts empty and is given this
     * fragment. When Done is tapped, its filterData() list is copied into Constants.customFilter.
     */
    private FilterAdaptert filterAdaptert;
    private ArrayList<String> filterData;

    /**
     * Inflates the filter layout without attaching it, because the fragment system adds the
     * returned view itself. init must run here, since every view field is looked up from this
     * root.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        init(view);

        return view;
    }

    /**
     * Binds every view and registers listeners, restores saved free-text filters, and starts the
     * options request. It runs from onCreateView each time the view is created, so the flags keep
     * their field values while the containers start out empty.
     */
    public void init(View view) {
        context = getActivity();
        tvDone=view.findViewById(R.id.tv_done);
        tvDone.setText(getString(R.string.done));
        imgBack = view.findViewById(R.id.img_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.filter_results));

        filter_recycler = view.findViewById(R.id.filter_recycler);
        add_filter = view.findViewById(R.id.add_filter);
        tvreset = view.findViewById(R.id.tvreset);

        edt_filter = view.findViewById(R.id.edt_filter);
        ll_cat_filter = view.findViewById(R.id.ll_cat_filter);

        containerLocation = view.findViewById(R.id.location_container);
        containerRole = view.findViewById(R.id.role_container);
        containerCompanyIndus = view.findViewById(R.id.com_indu_container);
        containerGender = view.findViewById(R.id.gender_container);
        containerCareerLevel = view.findViewById(R.id.career_level_container);
        containerMonthlySalary = view.findViewById(R.id.monthly_salary_container);
        containerDatePosted = view.findViewById(R.id.date_posted_container);
        containerCompanyType = view.findViewById(R.id.com_type_container);
        containerCompanyName = view.findViewById(R.id.com_name_container);
        com_job_title = view.findViewById(R.id.com_job_title);
        posted_by_container = view.findViewById(R.id.posted_by_container);
        com_func_area = view.findViewById(R.id.com_func_area);
        com_degree= view.findViewById(R.id.com_degree);

        layLocation = view.findViewById(R.id.lay_extend_location);
        layRole = view.findViewById(R.id.lay_extend_role);
        layCompanyIndus = view.findViewById(R.id.lay_extend_com_indu);
        layGender = view.findViewById(R.id.lay_extend_gender);
        layCareerLevel = view.findViewById(R.id.lay_extend_career_level);
        layMonthlySalary = view.findViewById(R.id.lay_extend_monthly_salary);
        layDatePosted = view.findViewById(R.id.lay_extend_date_posted);
        layCompanyType = view.findViewById(R.id.lay_extend_com_type);
        layCompanyName = view.findViewById(R.id.lay_extend_com_name);
        lay_job_title = view.findViewById(R.id.lay_job_title);
        lay_posted_by = view.findViewById(R.id.lay_posted_by);
        lay_func_area = view.findViewById(R.id.lay_func_area);
        lay_degree = view.findViewById(R.id.lay_degree);



        // Headers use this fragment as their click listener, so the single switch in onClick
        // handles each one by its id.
        layLocation.setOnClickListener(this);
        layRole.setOnClickListener(this);
        layCompanyIndus.setOnClickListener(this);
        layGender.setOnClickListener(this);
        layCareerLevel.setOnClickListener(this);
        layMonthlySalary.setOnClickListener(this);
        layDatePosted.setOnClickListener(this);
        layCompanyType.setOnClickListener(this);
        layCompanyName.setOnClickListener(this);
        lay_job_title.setOnClickListener(this);
        lay_func_area.setOnClickListener(this);
        lay_degree.setOnClickListener(this);
        lay_posted_by.setOnClickListener(this);


        // Touch listeners go on the headers, the add, reset and Done buttons, and later on most
        // generated checkboxes. A tap on any of them first hides the soft keyboard, which may
        // still be up from typing in edt_filter.
        layLocation.setOnTouchListener(this);
        layRole.setOnTouchListener(this);
        layCompanyIndus.setOnTouchListener(this);
        layGender.setOnTouchListener(this);
        layCareerLevel.setOnTouchListener(this);
        layMonthlySalary.setOnTouchListener(this);
        layDatePosted.setOnTouchListener(this);
        layCompanyType.setOnTouchListener(this);
        layCompanyName.setOnTouchListener(this);
        lay_job_title.setOnTouchListener(this);
        lay_func_area.setOnTouchListener(this);
        lay_degree.setOnTouchListener(this);
        lay_posted_by.setOnTouchListener(this);
        add_filter.setOnTouchListener(this);
        tvreset.setOnTouchListener(this);
        tvDone.setOnTouchListener(this);

        // Done, add, reset and back are handled in onClick. Back has no touch listener, so tapping
        // it does not run the keyboard check.
        tvDone.setOnClickListener(this);
        add_filter.setOnClickListener(this);
        tvreset.setOnClickListener(this);
        imgBack.setOnClickListener(this);


        imgLocation = view.findViewById(R.id.img_location);
        imgRole = view.findViewById(R.id.img_role);
        imgCompanyIndus = view.findViewById(R.id.img_com_indu);
        imgGender = view.findViewById(R.id.img_gender);
        imgCareerLevel = view.findViewById(R.id.img_career_level);
        imgMonthlySalary = view.findViewById(R.id.img_monthly_salary);
        imgDatePosted = view.findViewById(R.id.img_date_posted);
        imgCompanyType = view.findViewById(R.id.img_com_type);
        imgCompanyName = view.findViewById(R.id.img_com_name);
        imgJobTitle= view.findViewById(R.id.img_job_title);
        img_posted_by= view.findViewById(R.id.img_posted_by);
        img_func_area= view.findViewById(R.id.img_func_area);
        img_degree= view.findViewById(R.id.img_degree);

         tvLocationBottom = view.findViewById(R.id.tv_location_bottom);
          tvRoleBottom = view.findViewById(R.id.tv_role_bottom);
         tvCompanyIndusBottom = view.findViewById(R.id.tv_com_indu_bottom);
         tvGenderBottom = view.findViewById(R.id.tv_gender_bottom);
         tvCareerLevelBottom = view.findViewById(R.id.tv_career_level_bottom);
         tvMonthlySalary = view.findViewById(R.id.tv_monthly_salary_bottom);
         tvDatePosted = view.findViewById(R.id.tv_date_posted_bottom);
          tvCompanyType = view.findViewById(R.id.tv_com_type_bottom);
          tvcompanyName = view.findViewById(R.id.tv_com_name_bottom);
          tv_job_title_bottom= view.findViewById(R.id.tv_job_title_bottom);
          tv_posted_by_bottom= view.findViewById(R.id.tv_posted_by_bottom);
         tv_job_func_area_bottom= view.findViewById(R.id.tv_job_func_area_bottom);
          tv_degree_bottom= view.findViewById(R.id.tv_degree_bottom);

        filterData=new ArrayList<>();
        // A horizontal, non-reversed layout, so the free-text entries line up in one row that
        // scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The adapter gets a fresh empty list, so a saved customFilter only appears through the
        // addList call below.
        filterAdaptert= new FilterAdaptert(this,getActivity(),new ArrayList<String>());
        filter_recycler.setLayoutManager(layoutManager);
        filter_recycler.setAdapter(filterAdaptert);

        try
        {
            // Restores free-text filters kept in Constants.customFilter from an earlier visit and
            // makes their row visible. With an empty list the row keeps its layout visibility. Any
            // exception here is printed, and init carries on to the network check.
            if (Constants.customFilter.size()>0){
                filterAdaptert.addList(Constants.customFilter);
                ll_cat_filter.setVisibility(View.VISIBLE);
            }


        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Options are only fetched when Utils reports a connection. Otherwise an alert is shown,
        // and each header tap works from whatever the Constants option lists already hold, giving
        // a not-found toast for any list that is empty.
        if (Utils.isNetworkAvailable(context)) {
            filterService();
        } else {
            Utils.showAleart(context);
        }

    }

    /**
     * Handles every view registered with this fragment. Each section case follows one pattern:
     * show a toast if the option list is empty, otherwise build checkboxes when the flag is 0 or
     * tear them down when it is 1.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        SearchResultFragment resultsFragment;
        switch (v.getId()) {

            case R.id.img_back:

                // Pops this fragment off the back stack, then puts a new results screen in
                // list_fragment with api set to search. Done sends api set to filter instead.
                getActivity().getSupportFragmentManager().popBackStack();
                bundle= new Bundle();
                bundle.putString("api", "search");
                resultsFragment = new SearchResultFragment();
                resultsFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.list_fragment, resultsFragment).commit();

                break;

            case R.id.add_filter:
                // Only text of at least two characters is accepted. "ab" is added, while "a" or an
                // empty field shows the please-fill toast. Clearing the field afterwards means a
                // second tap with no new text falls into the toast branch.
                if (edt_filter.getText().toString().length()>1){
                    ll_cat_filter.setVisibility(View.VISIBLE);
                    // Hands the typed text to the adapter and shows the row first, so the new
                    // entry is visible. Done later copies the adapter's list into
                    // Constants.customFilter.
                    filterAdaptert.refreshDataSet(edt_filter.getText().toString());
                    edt_filter.setText("");
                }
                else {
                    Utils.customToast(getContext(),getString(R.string.please_fill));
                }


                break;

            // Location section. Options come from Constants.locatioFilter and rows use the
            // custom_location_view layout. Picks are stored as the visible location text in
            // Constants.locatiFilter, not as an id.
            case R.id.lay_extend_location:
                try {
                    // A section with no options never expands. It only shows its not-found toast,
                    // and its flag stays unchanged.
                    if (Constants.locatioFilter.size() >= 1) {
                        if (flagLocation == 0) {

                        imgLocation.setImageResource(R.mipmap.down_arrow);
                        for (int i = 0; i < Constants.locatioFilter.size(); i++) {

                            // A new inflater is fetched from the activity on every pass, so
                            // getActivity() must be non-null when the header is tapped.
                            LayoutInflater layoutInflater
                                    = (LayoutInflater) getActivity()
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflating with a null parent ignores the row's own layout_
                            // attributes, and addView then applies the container's default layout
                            // params.
                            final View addLocationView = layoutInflater.inflate(R.layout.custom_location_view, null);
                            final CheckBox checkBox = addLocationView.findViewById(R.id.checkBox);
                            checkBox.setText(Constants.locatioFilter.get(i).getLocation());
                            containerLocation.addView(addLocationView);
                            checkBox.setOnTouchListener(this);
                            // isChecked is read after the click has toggled the box. Checked means
                            // the user just ticked it, so the text is added. Unchecked removes the
                            // text only if it is present. setChecked calls in the pre-check below
                            // do not fire this click listener, so pre-checked boxes are not added
                            // a second time.
                            checkBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (checkBox.isChecked()) {
                                        Constants.locatiFilter.add(checkBox.getText().toString());

                                    } else if (Constants.locatiFilter.contains(checkBox.getText().toString())) {
                                        Constants.locatiFilter.remove(checkBox.getText().toString());
                                    }
                                }
                            });

                            // Pre-check: a box starts checked when its location text is already in
                            // Constants.locatiFilter, so reopening the section or coming back to
                            // the screen shows earlier picks. When the selection list is empty,
                            // the whole check is skipped and every box starts unchecked.
                            if (Constants.locatiFilter.size() >= 1) {
                                for (int ii = 0; ii <= Constants.locatiFilter.size(); ii++) {
                                    if (Constants.locatiFilter.contains(Constants.locatioFilter.get(i).getLocation())) {
                                        checkBox.setChecked(true);
                                    }
                                }
                            }


                        }


                        // Set only after the loop, so the next header tap takes the collapse
                        // branch.
                        flagLocation = 1;
                    } else {
                        // Collapse removes the checkboxes and their listeners, but the picks stay
                        // in Constants.locatiFilter. The pre-check therefore ticks them again on
                        // the next expand.
                        containerLocation.removeAllViews();
                        imgLocation.setImageResource(R.mipmap.right_arrow);
                        tvLocationBottom.setVisibility(View.GONE);
                        flagLocation = 0;
                    }
                } else {
                    Utils.customToast(getContext(),getString(R.string.location_not_found));
                }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Company industry section. Rows show getIndustrie(), but
            // Constants.companyIndustryFilter stores getIdIndustrie() of the option at the
            // captured index.
            case R.id.lay_extend_com_indu:

                try {
                    if (Constants.Industry.size() >= 1) {
                        if (flagCompanyIndus == 0) {

                            imgCompanyIndus.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.Industry.size(); i++) {
                                // A final copy of the loop index for the anonymous listener, which
                                // can only capture effectively final locals.
                                final int temp = i;
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addLocationView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addLocationView.findViewById(R.id.checkBox);
                                checkBox.setText(Constants.Industry.get(i).getIndustrie());
                                containerCompanyIndus.addView(addLocationView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // The option is looked up by index when the box is
                                            // clicked, so temp must still be a valid position in
                                            // Constants.Industry at that moment.
                                            Constants.companyIndustryFilter.add(Constants.Industry.get(temp).getIdIndustrie());
                                        } else if (Constants.companyIndustryFilter.contains(Constants.Industry.get(temp).getIdIndustrie())) {
                                            Constants.companyIndustryFilter.remove(Constants.Industry.get(temp).getIdIndustrie());
                                        }
                                    }
                                });
                                // Pre-check by id: a box starts checked when its industry id is
                                // already among the selected ids.
                                if (Constants.companyIndustryFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.companyIndustryFilter.size(); ii++) {
                                        if (Constants.companyIndustryFilter.contains(Constants.Industry.get(i).getIdIndustrie())) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagCompanyIndus = 1;
                        } else {
                            // Collapsing keeps the selected ids and only discards the rows and
                            // their listeners.
                            containerCompanyIndus.removeAllViews();
                            imgCompanyIndus.setImageResource(R.mipmap.right_arrow);
                            tvCompanyIndusBottom.setVisibility(View.GONE);
                            flagCompanyIndus = 0;
                        }
                    } else {
                        Utils.customToast(getContext(),getString(R.string.compant_indsustry_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;

            // Job title section. Options come from Constants.jobTitle, and picks are stored as the
            // title text in Constants.jobTitleFilter, as in the location section.
            case R.id.lay_job_title:

                try {
                    if (Constants.jobTitle.size() >= 1) {
                        if (flagJobTitle == 0) {

                            imgJobTitle.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.jobTitle.size(); i++) {
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addJobTitleView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addJobTitleView.findViewById(R.id.checkBox);
                                checkBox.setText(Constants.jobTitle.get(i).getJob_title());
                                // Unlike the industry rows, each title checkbox also gets the
                                // touch listener, so tapping it hides the keyboard.
                                checkBox.setOnTouchListener(this);
                                com_job_title.addView(addJobTitleView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // Adds the checkbox text, which is the getJob_title()
                                            // value set above, so the pre-check below can match on
                                            // the same string.
                                            Constants.jobTitleFilter.add(checkBox.getText().toString());
                                        } else if (Constants.jobTitleFilter.contains(checkBox.getText().toString())) {
                                            Constants.jobTitleFilter.remove(checkBox.getText().toString());
                                        }
                                    }
                                });
                                // Pre-check by title text: a box starts checked when its title is
                                // already in Constants.jobTitleFilter.
                                if (Constants.jobTitleFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.jobTitleFilter.size(); ii++) {
                                        if (Constants.jobTitleFilter.contains(Constants.jobTitle.get(i).getJob_title())) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagJobTitle = 1;
                        } else {
                            // Collapse clears only the rows. Titles already picked stay in
                            // Constants.jobTitleFilter.
                            com_job_title.removeAllViews();
                            imgJobTitle.setImageResource(R.mipmap.right_arrow);
                            tv_job_title_bottom.setVisibility(View.GONE);
                            flagJobTitle = 0;
                        }
                    } else {
                        Utils.customToast(getContext(),getString(R.string.job_title_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;

            // Functional area section. Rows show getFunctional_area(), while
            // Constants.functionalAreaFilter stores getId_functional_area() of the option at index
            // temp.
            case R.id.lay_func_area:

                try {
                    if (Constants.functionalArea.size() >= 1) {
                        if (flagFuncArea == 0) {

                            img_func_area.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.functionalArea.size(); i++) {
                                final int temp = i;
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addJFuncAreaView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addJFuncAreaView.findViewById(R.id.checkBox);
                                checkBox.setText(Constants.functionalArea.get(i).getFunctional_area());
                                checkBox.setOnTouchListener(this);
                                com_func_area.addView(addJFuncAreaView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // An id is added at most once per tick. An untick
                                            // removes it only if present, so unticking a box whose
                                            // id is absent changes nothing.
                                            Constants.functionalAreaFilter.add(Constants.functionalArea.get(temp).getId_functional_area());
                                        } else if (Constants.functionalAreaFilter.contains(Constants.functionalArea.get(temp).getId_functional_area())) {
                                            Constants.functionalAreaFilter.remove(Constants.functionalArea.get(temp).getId_functional_area());
                                        }
                                    }
                                });
                                // Pre-check by id: a box starts checked when its id is already in
                                // Constants.functionalAreaFilter.
                                if (Constants.functionalAreaFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.functionalAreaFilter.size(); ii++) {
                                        if (Constants.functionalAreaFilter.contains(Constants.functionalArea.get(i).getId_functional_area())) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagFuncArea = 1;
                        } else {
                            // Removing the rows keeps the selected ids for the next expand.
                            com_func_area.removeAllViews();
                            img_func_area.setImageResource(R.mipmap.right_arrow);
                            tv_job_func_area_bottom.setVisibility(View.GONE);
                            flagFuncArea = 0;
                        }
                    } else {
                        Utils.customToast(getContext(),getString(R.string.func_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;


            // Job role section. Rows show getJobRole(), and Constants.jobRoleFilter stores
            // getIdJobRole() of the option at index temp.
            case R.id.lay_extend_role:

                try {
                    if (Constants.jobsRole.size() >= 1) {
                        if (flagRole == 0) {

                            imgRole.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.jobsRole.size(); i++) {
                                final int temp = i;
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addLocationView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addLocationView.findViewById(R.id.checkBox);
                                checkBox.setText(Constants.jobsRole.get(i).getJobRole());
                                containerRole.addView(addLocationView);
                                checkBox.setOnTouchListener(this);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // The id is read from Constants.jobsRole at click
                                            // time. If filterService replaces that list while the
                                            // section is open, the same index is read from the new
                                            // list.
                                            Constants.jobRoleFilter.add(Constants.jobsRole.get(temp).getIdJobRole());
                                        } else if (Constants.jobRoleFilter.contains(Constants.jobsRole.get(temp).getIdJobRole())) {
                                            Constants.jobRoleFilter.remove(Constants.jobsRole.get(temp).getIdJobRole());
                                        }
                                    }
                                });
                                // Pre-check by role id: a box starts checked when its id is
                                // already among the selected ids.
                                if (Constants.jobRoleFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.jobRoleFilter.size(); ii++) {
                                        if (Constants.jobRoleFilter.contains(Constants.jobsRole.get(i).getIdJobRole())) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagRole = 1;
                        } else {
                            // Collapse removes the rows but keeps Constants.jobRoleFilter intact.
                            containerRole.removeAllViews();
                            imgRole.setImageResource(R.mipmap.right_arrow);
                            tvRoleBottom.setVisibility(View.GONE);
                            flagRole = 0;
                        }
                    } else {
                        Utils.customToast(getContext(),getString(R.string.job_role_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;


            // Degree section. Rows show getDegree(), and Constants.degreeFilter stores
            // getId_degree() of the option at index temp.
            case R.id.lay_degree:

                try {
                    if (Constants.degree.size() >= 1) {
                        if (flagDegree == 0) {

                            img_degree.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i <Constants.degree.size(); i++) {
                                final int temp = i;
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addDegreeView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addDegreeView.findViewById(R.id.checkBox);
                                checkBox.setText(Constants.degree.get(i).getDegree());
                                checkBox.setOnTouchListener(this);
                                com_degree.addView(addDegreeView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // Ticking adds the degree id and unticking removes it
                                            // if present, so the filter follows each user click on
                                            // the box.
                                            Constants.degreeFilter.add(Constants.degree.get(temp).getId_degree());
                                        } else if (Constants.degreeFilter.contains(Constants.degree.get(temp).getId_degree())) {
                                            Constants.degreeFilter.remove(Constants.degree.get(temp).getId_degree());
                                        }
                                    }
                                });
                                // Pre-check by degree id: a box starts checked when its id is
                                // already in Constants.degreeFilter.
                                if (Constants.degreeFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.degreeFilter.size(); ii++) {
                                        if (Constants.degreeFilter.contains(Constants.degree.get(i).getId_degree())) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagDegree = 1;
                        } else {
                            // Collapse keeps the selected degree ids and only drops the rows.
                            com_degree.removeAllViews();
                            img_degree.setImageResource(R.mipmap.right_arrow);
                            tv_degree_bottom.setVisibility(View.GONE);
                            flagDegree = 0;
                        }
                    } else {
                        Utils.customToast(getContext(),getString(R.string.degree_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Posted-by section. Constants.postedBy is a plain list of strings, and picks are
            // stored as that same text in Constants.postedByFilter.
            case R.id.lay_posted_by:


                try {
                    if (Constants.postedBy.size() >= 1) {
                        if (flagPostedBy == 0) {

                            img_posted_by.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.postedBy.size(); i++) {
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addPostedByView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addPostedByView.findViewById(R.id.checkBox);
                                checkBox.setText(Constants.postedBy.get(i));
                                checkBox.setOnTouchListener(this);
                                posted_by_container.addView(addPostedByView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // Stores the checkbox text, which equals the
                                            // Constants.postedBy entry set above, so the pre-check
                                            // can match it directly.
                                            Constants.postedByFilter.add(checkBox.getText().toString());
                                        } else if (Constants.postedByFilter.contains(checkBox.getText().toString())) {
                                            Constants.postedByFilter.remove(checkBox.getText().toString());
                                        }
                                    }
                                });
                                // Pre-check by text: a box starts checked when its string is
                                // already in Constants.postedByFilter.
                                if (Constants.postedByFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.postedByFilter.size(); ii++) {
                                        if (Constants.postedByFilter.contains(Constants.postedBy.get(i))) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagPostedBy = 1;
                        } else {
                            // Collapse removes the rows. Picks remain in Constants.postedByFilter
                            // until reset clears it.
                            posted_by_container.removeAllViews();
                            img_posted_by.setImageResource(R.mipmap.right_arrow);
                            tv_posted_by_bottom.setVisibility(View.GONE);
                            flagPostedBy = 0;
                        }
                    } else {
                        Utils.customToast(getContext(),getString(R.string.posted_by_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;


            // Gender section. Options are plain strings from Constants.gender, and
            // Constants.genderFilter stores the string at index temp.
            case R.id.lay_extend_gender:
                try {
                    if (Constants.gender.size() >= 1) {
                        if (flagGender == 0) {

                            imgGender.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.gender.size(); i++) {
                                final int temp = i;
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addLocationView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addLocationView.findViewById(R.id.checkBox);
                                checkBox.setOnTouchListener(this);
                                checkBox.setText(Constants.gender.get(i));
                                containerGender.addView(addLocationView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // Adds the option string from the list, not the
                                            // checkbox text, although both hold the same value
                                            // here.
                                            Constants.genderFilter.add(Constants.gender.get(temp));
                                        } else if (Constants.genderFilter.contains(Constants.gender.get(temp))) {
                                            Constants.genderFilter.remove(Constants.gender.get(temp));
                                        }
                                    }
                                });
                                // Pre-check by string: a box starts checked when its gender value
                                // is already in Constants.genderFilter.
                                if (Constants.genderFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.genderFilter.size(); ii++) {
                                        if (Constants.genderFilter.contains(Constants.gender.get(i))) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagGender = 1;
                        } else {
                            // Collapse keeps Constants.genderFilter and drops only the rows.
                            containerGender.removeAllViews();
                            imgGender.setImageResource(R.mipmap.right_arrow);
                            tvGenderBottom.setVisibility(View.GONE);
                            flagGender = 0;
                        }
                    } else {
                        Utils.customToast(getContext(),getString(R.string.gender_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;


            // Career level section. Rows show getCareerlevel(), and Constants.careerLevelFilter
            // stores getId_careerlevel() of the option at index temp.
            case R.id.lay_extend_career_level:
                try {
                    if (Constants.careerLevel.size() >= 1) {
                        if (flagCareerLevel == 0) {

                            imgCareerLevel.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.careerLevel.size(); i++) {
                                final int temp = i;
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addLocationView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addLocationView.findViewById(R.id.checkBox);
                                checkBox.setOnTouchListener(this);
                                checkBox.setText(Constants.careerLevel.get(i).getCareerlevel());
                                containerCareerLevel.addView(addLocationView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // Adds the id of the clicked option, which is looked
                                            // up by the captured index in the current
                                            // Constants.careerLevel list.
                                            Constants.careerLevelFilter.add(Constants.careerLevel.get(temp).getId_careerlevel());
                                        } else if (Constants.careerLevelFilter.contains(Constants.careerLevel.get(temp).getId_careerlevel())) {
                                            Constants.careerLevelFilter.remove(Constants.careerLevel.get(temp).getId_careerlevel());
                                        }
                                    }
                                });
                                // Pre-check by id: a box starts checked when its career level id
                                // is already selected.
                                if (Constants.careerLevelFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.careerLevelFilter.size(); ii++) {
                                        if (Constants.careerLevelFilter.contains(Constants.careerLevel.get(i).getId_careerlevel())) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagCareerLevel = 1;
                        } else {
                            // Collapse leaves the selected ids in place for the next expand.
                            containerCareerLevel.removeAllViews();
                            imgCareerLevel.setImageResource(R.mipmap.right_arrow);
                            tvCareerLevelBottom.setVisibility(View.GONE);
                            flagCareerLevel = 0;
                        }
                    } else {
                        Utils.customToast(getContext(),getString(R.string.career_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;


            // Monthly salary section. Options are strings from Constants.monthlySalary, and the
            // chosen string itself goes into Constants.monthlySalaryFilter.
            case R.id.lay_extend_monthly_salary:
                try {
                    if (Constants.monthlySalary.size() >= 1) {
                        if (flagMonthlySalary == 0) {

                            imgMonthlySalary.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.monthlySalary.size(); i++) {
                                final int temp = i;
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addLocationView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addLocationView.findViewById(R.id.checkBox);
                                checkBox.setOnTouchListener(this);
                                checkBox.setText(Constants.monthlySalary.get(i));
                                containerMonthlySalary.addView(addLocationView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // Adds the option string from the list at index temp,
                                            // matching the text shown on the box.
                                            Constants.monthlySalaryFilter.add(Constants.monthlySalary.get(temp));
                                        } else if (Constants.monthlySalaryFilter.contains(Constants.monthlySalary.get(temp))) {
                                            Constants.monthlySalaryFilter.remove(Constants.monthlySalary.get(temp));
                                        }
                                    }
                                });
                                // Pre-check by string: a box starts checked when its salary value
                                // is already in Constants.monthlySalaryFilter.
                                if (Constants.monthlySalaryFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.monthlySalaryFilter.size(); ii++) {
                                        if (Constants.monthlySalaryFilter.contains(Constants.monthlySalary.get(i))) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagMonthlySalary = 1;
                        } else {
                            // Collapse removes the rows and hides the bottom text. The picks stay
                            // selected.
                            containerMonthlySalary.removeAllViews();
                            imgMonthlySalary.setImageResource(R.mipmap.right_arrow);
                            tvMonthlySalary.setVisibility(View.GONE);
                            flagMonthlySalary = 0;
                        }

                    } else {
                        Utils.customToast(getContext(),getString(R.string.salary_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                break;

            // Company type section. Options are strings from Constants.companyType, and the chosen
            // string goes into Constants.companyTypeFilter.
            case R.id.lay_extend_com_type:
                try {
                    if (Constants.companyType.size() >= 1) {
                        if (flagCompanyType == 0) {

                            imgCompanyType.setImageResource(R.mipmap.down_arrow);
                            for (int i = 0; i < Constants.companyType.size(); i++) {
                                final int temp = i;
                                LayoutInflater layoutInflater
                                        = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addLocationView = layoutInflater.inflate(R.layout.custom_filter_view, null);
                                final CheckBox checkBox = addLocationView.findViewById(R.id.checkBox);
                                checkBox.setOnTouchListener(this);
                                checkBox.setText(Constants.companyType.get(i));
                                containerCompanyType.addView(addLocationView);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkBox.isChecked()) {
                                            // Adds the type string at index temp. Unticking
                                            // removes it only when it is present.
                                            Constants.companyTypeFilter.add(Constants.companyType.get(temp));
                                        } else if (Constants.companyTypeFilter.contains(Constants.companyType.get(temp))) {
                                            Constants.companyTypeFilter.remove(Constants.companyType.get(temp));
                                        }
                                    }
                                });
                                // Pre-check by string: a box starts checked when its type is
                                // already in Constants.companyTypeFilter.
                                if (Constants.companyTypeFilter.size() >= 1) {
                                    for (int ii = 0; ii <= Constants.companyTypeFilter.size(); ii++) {
                                        if (Constants.companyTypeFilter.contains(Constants.companyType.get(i))) {
                                            checkBox.setChecked(true);
                                        }
                                    }
                                }
                            }
                            flagCompanyType = 1;
                        } else {
                            // Collapse drops the rows and keeps the selected types.
                            containerCompanyType.removeAllViews();
                            imgCompanyType.setImageResource(R.mipmap.right_arrow);
                            tvCompanyType.setVisibility(View.GONE);
                            flagCompanyType = 0;
                        }

                    } else {
                        Utils.customToast(getContext(),getString(R.string.company_type_not_found));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;

                // Clears every selection and the free-text list, and collapses all sections,
                // without leaving the screen.
                case R.id.tvreset:
                reset();
                break;
                case R.id.tv_done:
                // Replaces Constants.customFilter with the adapter's current entries. With no
                // entries, both branches end in an empty customFilter, so free-text filters
                // removed in the adapter do not linger.
                if (filterAdaptert.filterData().size()>0) {
                    Constants.customFilter.clear();
                    Constants.customFilter.addAll(filterAdaptert.filterData());
                }
                else {
                    Constants.customFilter.clear();
                }

            // The network check comes after the copy, so free-text entries are saved to Constants
            // even when the offline alert is shown.
            if (Utils.isNetworkAvailable(getActivity())){

                // Refuses to search when all twelve selection lists are empty: customFilter plus
                // the eleven section lists. A single ticked box in any section, or one free-text
                // entry, is enough to continue.
                if (Constants.customFilter.size()<=0 && Constants.locatiFilter.size()<=0 && Constants.jobRoleFilter.size()<=0 && Constants.companyIndustryFilter.size()<=0
                        && Constants.jobTitleFilter.size()<=0 && Constants.functionalAreaFilter.size()<=0 && Constants.degreeFilter.size()<=0 &&
                        Constants.postedByFilter.size()<=0 && Constants.genderFilter.size()<=0 && Constants.careerLevelFilter.size()<=0 && Constants.monthlySalaryFilter.size()<=0
                        && Constants.companyTypeFilter.size()<=0){
                    Utils.customToast(getContext(),getString(R.string.selelct_filter));
                }
                else {
                    // Empties the shared Constants.KEYWORD before the results screen is opened.
                    Constants.KEYWORD="";
                    // Login status is read from shared preferences with Out as the default, so a
                    // missing entry counts as logged out. Only the value In, matched ignoring
                    // case, leads to the alert dialog.
                    String loginStatus=AppController.getSharedPreferences().getString("login_status","Out");
                    if (loginStatus.equalsIgnoreCase("In")){
                        // Both buttons open the results screen with api set to filter. Yes adds
                        // alert 1 and keyword 1, and No sends alert 0. Dismissing the dialog any
                        // other way opens nothing, and the filter screen stays.
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.job_alert))
                                .setMessage(getString(R.string.save_alert_msg))
                                .setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                        Bundle bundle= new Bundle();
                                        bundle.putString("api", "filter");
                                        bundle.putString("alert", "1");
                                        bundle.putString("keyword", "1");
                                        SearchResultFragment resultsFragment = new SearchResultFragment();
                                        resultsFragment.setArguments(bundle);
                                        // Runs later, from the dialog callback, so the fragment
                                        // must still be attached for getActivity() to return the
                                        // activity.
                                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.list_fragment, resultsFragment).commit();
                                    }
                                })
                                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                        Bundle bundle= new Bundle();
                                        bundle.putString("api", "filter");
                                        bundle.putString("alert", "0");
                                        SearchResultFragment resultsFragment = new SearchResultFragment();
                                        resultsFragment.setArguments(bundle);
                                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.list_fragment, resultsFragment).commit();
                                    }
                                })


                                .show();

                    }

                        else {
                        // Logged-out users skip the dialog and get the same arguments as the No
                        // button.
                        bundle= new Bundle();
                        bundle.putString("api", "filter");
                        bundle.putString("alert", "0");
                        resultsFragment = new SearchResultFragment();
                        resultsFragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.list_fragment, resultsFragment).commit();
                    }


                }



            }
            else {
                // Offline at Done time: only the alert is shown, and this screen stays open.
                Utils.showAleart(getContext());
                }

                break;


        }
    }

    /**
     * Sends a GET to Constants.FILTERS and, on a successful status, replaces each shared option
     * list in Constants with the matching array from responsedata. The request is asynchronous, so
     * a header tapped before the reply arrives works on the lists as they were before.
     */
    private void filterService()
    {
        // No request parameters are added, so the map goes to CustomRequest empty.
        HashMap<String, String> params = new HashMap<String, String>();

        // Besides the URL, params and two listeners, the request is given the context and the
        // loading text.
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.GET,Constants.FILTERS, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try
                        {
                            // Utils.getStatus decides whether the response counts as success. If
                            // it does not, the server's message field is shown in a dialog, and
                            // every option list stays as it was.
                            if (Utils.getStatus(response)) {

                               // Each block below reads one named array, clears the old list and
                               // assigns a newly parsed one. A missing key throws before that list
                               // is cleared, and the outer catch prints it. Lists handled earlier
                               // keep their new contents, while that list and all later ones keep
                               // their old contents.
                               JSONObject responseData = response.getJSONObject("responsedata");

                                    Gson gson = new Gson();

                                // job_role fills Constants.jobsRole, the options for the role
                                // section.
                                JSONArray jsonJobRole = responseData.getJSONArray("job_role");
                                Constants.jobsRole.clear();
                                // The anonymous TypeToken subclass keeps the generic element type
                                // at runtime, so Gson builds JobRole objects rather than maps.
                                Type listTypeJobRole = new TypeToken<List<JobRole>>() {}.getType();
                                // String.valueOf gives the array's JSON text for Gson to parse.
                                // The assignment swaps in a new list object, so the clear above
                                // empties only the previous object.
                                Constants.jobsRole = gson.fromJson(String.valueOf(jsonJobRole), listTypeJobRole);

                                // locations fill Constants.locatioFilter, the location options,
                                // while the user's location picks live separately in
                                // Constants.locatiFilter.
                                JSONArray jsonLocation = responseData.getJSONArray("locations");
                                Constants.locatioFilter.clear();
                                Type listTypeLocation = new TypeToken<List<Location>>() {}.getType();
                                Constants.locatioFilter  = gson.fromJson(String.valueOf(jsonLocation), listTypeLocation);

                                // company_industries fill Constants.Industry. Its objects supply
                                // both the shown name and the id stored in
                                // Constants.companyIndustryFilter.
                                JSONArray jsonIndustry = responseData.getJSONArray("company_industries");
                                Constants.Industry.clear();
                                Type listTypeCompany = new TypeToken<List<CompanyIndustry>>() {}.getType();
                                Constants.Industry = gson.fromJson(String.valueOf(jsonIndustry), listTypeCompany);

                                // gender is parsed as plain strings, which serve both as checkbox
                                // text and as the stored selection values.
                                JSONArray jGender=responseData.getJSONArray("gender");
                                Constants.gender.clear();
                                Type listTypeGender = new TypeToken<List<String>>() {}.getType();
                                Constants.gender = gson.fromJson(String.valueOf(jGender), listTypeGender);


                                // career_level fills Constants.careerLevel with objects carrying a
                                // label and an id.
                                JSONArray jcareerLevel=responseData.getJSONArray("career_level");
                                Constants.careerLevel.clear();
                                Type listTypeCarrierLevel = new TypeToken<List<CareerLevel>>() {}.getType();
                                Constants.careerLevel = gson.fromJson(String.valueOf(jcareerLevel), listTypeCarrierLevel);

                                // monthly_salary is a list of strings, each one shown and stored
                                // as is.
                                JSONArray jsalary=responseData.getJSONArray("monthly_salary");
                                Constants.monthlySalary.clear();
                                Type listTypeMonthSalary = new TypeToken<List<String>>() {}.getType();
                                Constants.monthlySalary = gson.fromJson(String.valueOf(jsalary), listTypeMonthSalary);

                                // company_type is also a list of strings, used directly as text
                                // and as the selection value.
                                JSONArray jcompanyType=responseData.getJSONArray("company_type");
                                Constants.companyType.clear();
                                Type listTypeCompanyType = new TypeToken<List<String>>() {}.getType();
                                Constants.companyType = gson.fromJson(String.valueOf(jcompanyType), listTypeCompanyType);

                                // job_title fills Constants.jobTitle. Its getJob_title() text is
                                // what the job title section stores when a box is ticked.
                                JSONArray jJobTitle=responseData.getJSONArray("job_title");
                                Constants.jobTitle.clear();
                                Type listTypeJobTitle = new TypeToken<List<JobTitle>>() {}.getType();
                                Constants.jobTitle = gson.fromJson(String.valueOf(jJobTitle), listTypeJobTitle);

                                // functional_area fills Constants.functionalArea with objects
                                // whose id is stored on selection.
                                JSONArray jFunctionalArea=responseData.getJSONArray("functional_area");
                                Constants.functionalArea.clear();
                                Type listTypeFunctionalArea = new TypeToken<List<FunctionalArea>>() {}.getType();
                                Constants.functionalArea = gson.fromJson(String.valueOf(jFunctionalArea), listTypeFunctionalArea);


                                // degree fills Constants.degree with objects whose id is stored on
                                // selection.
                                JSONArray jDegree=responseData.getJSONArray("degree");
                                Constants.degree.clear();
                                Type listTypeDegree = new TypeToken<List<Degree>>() {}.getType();
                                Constants.degree = gson.fromJson(String.valueOf(jDegree), listTypeDegree);

                                // posted_by fills Constants.postedBy with plain strings. It is the
                                // last block, so it is also the one most likely to be left as it
                                // was when an earlier key is missing.
                                JSONArray jPostedBy=responseData.getJSONArray("posted_by");
                                Constants.postedBy.clear();
                                Type listTypePostedBy = new TypeToken<List<String>>() {}.getType();
                                Constants.postedBy = gson.fromJson(String.valueOf(jPostedBy), listTypePostedBy);


                            }
                            else {

                                // response.getString throws JSONException when message is absent.
                                // In that case the catch prints it and no dialog is shown.
                                try
                                {
                                    // The dialog has only an OK button, which cancels it. The user
                                    // stays on the filter screen with the previous option lists.
                                    new android.app.AlertDialog.Builder(getActivity())
                                            .setTitle(getString(R.string.search_keyword))
                                            .setMessage(response.getString("message"))
                                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.cancel();
                                                }
                                            })
                                            .show();
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                        catch (Exception e){
                            // Catches parse and JSON errors from the success path, and anything
                            // thrown while building the dialog, and prints them.
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

            // Any Volley error, whether a network failure or an error reply, leads to the same
            // Utils.showAleart call used when no connection is reported at startup.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Utils.showAleart(context);
            }
        },context,getString(R.string.loading));

        // Queued on the shared queue from AppController. init returns before any option list is
        // filled.
        RequestQueue req = AppController.getRequestQueue();
        req.add(jsonObjectRequest);

    }

    /**
     * Calls StartActivity.selector with 1 each time this fragment resumes, including when it is
     * shown again from the back stack.
     */
    @Override
    public void onResume() {
        super.onResume();
        StartActivity.selector(getActivity(),1);
    }

    /**
     * Shows ll_cat_filter when the given list has at least one entry and hides it when the list is
     * empty. It reads only its argument, not the adapter or Constants.
     */
    public void isFilterVisible(List<String> filterData){

        if (filterData.size()>0){
            ll_cat_filter.setVisibility(View.VISIBLE);
        }
        else {
            ll_cat_filter.setVisibility(View.GONE);
        }
    }

    /**
     * Empties every selection list and the free-text adapter, then collapses all eleven expandable
     * sections. Any exception is printed, and steps after it are skipped.
     */
    private void reset () {
      try {
          Constants.customFilter.clear();
          Constants.locatiFilter.clear();
          Constants.jobRoleFilter.clear();
          Constants.companyIndustryFilter.clear();
          Constants.genderFilter.clear();
          Constants.careerLevelFilter.clear();
          Constants.monthlySalaryFilter.clear();
          Constants.companyTypeFilter.clear();
          Constants.jobTitleFilter.clear();
          Constants.functionalAreaFilter.clear();
          Constants.degreeFilter.clear();
          Constants.postedByFilter.clear();
          // Hides the free-text row and empties the adapter, so a later Done copies nothing back
          // into customFilter.
          if (Constants.customFilter.size()<=0){
              ll_cat_filter.setVisibility(View.GONE);
              filterAdaptert.clearList();
          }

          // mark every section as expanded so each clear helper collapses it
          flagPostedBy = 1;
          flagLocation = 1;
          flagCompanyIndus = 1;
          flagJobTitle = 1;
          flagRole = 1;
          flagFuncArea = 1;
          flagDegree = 1;
          flagCompanyType = 1;
          flagGender = 1;
          flagMonthlySalary = 1;
          flagCareerLevel = 1;

          // Each helper removes its section's rows, shows right_arrow, hides the bottom text and
          // sets its flag to 0. They touch separate views, so their order does not matter, and
          // removeAllViews on an already empty container has no effect.
          clearPostedBy();
          clearJobLocation();
          clearInductry();
          clearJobTitle();
          clearJobRole();
          clearFunctionalArea();
          clearDegree();
          clearCompanyType();
          clearGender();
          clearSalary();
          clearCareerLevel();
      }
      catch (Exception e){
          e.printStackTrace();
      }

    }


    /**
     * Collapses the posted-by section only when its flag marks it expanded. This is the same work
     * as the collapse branch in onClick, without touching Constants.postedByFilter.
     */
    private void clearPostedBy (){
        if (flagPostedBy == 1) {

          posted_by_container.removeAllViews();
          img_posted_by.setImageResource(R.mipmap.right_arrow);
          tv_posted_by_bottom.setVisibility(View.GONE);
          flagPostedBy = 0;
        }
    }


    /**
     * Collapses the location section when it is flagged expanded. The selection list is left to
     * reset, which empties it before calling this helper.
     */
    private void clearJobLocation (){
        if (flagLocation == 1) {

                        containerLocation.removeAllViews();
                        imgLocation.setImageResource(R.mipmap.right_arrow);
                        tvLocationBottom.setVisibility(View.GONE);
                        flagLocation = 0;
                    }
                }

    /**
     * Collapses the company industry section when expanded and sets flagCompanyIndus to 0, so the
     * next tap rebuilds the rows.
     */
    private void clearInductry (){
        if (flagCompanyIndus == 1) {

            containerCompanyIndus.removeAllViews();
            imgCompanyIndus.setImageResource(R.mipmap.right_arrow);
            tvCompanyIndusBottom.setVisibility(View.GONE);
            flagCompanyIndus = 0;
        }
    }


    /**
     * Collapses the role section when expanded. Selected role ids are handled separately by reset.
     */
    private void clearJobRole(){
        if (flagRole == 1) {
            containerRole.removeAllViews();
            imgRole.setImageResource(R.mipmap.right_arrow);
            tvRoleBottom.setVisibility(View.GONE);
            flagRole = 0;
        }
    }

    /**
     * Collapses the job title section when expanded and returns its arrow and flag to the
     * collapsed state.
     */
    private void clearJobTitle (){
        if (flagJobTitle == 1) {

            com_job_title.removeAllViews();
            imgJobTitle.setImageResource(R.mipmap.right_arrow);
            tv_job_title_bottom.setVisibility(View.GONE);
            flagJobTitle = 0;
        }
    }

    /**
     * Collapses the functional area section when expanded, keeping flagFuncArea in step with the
     * now empty container.
     */
    private void clearFunctionalArea (){
        if (flagFuncArea == 1) {

            com_func_area.removeAllViews();
            img_func_area.setImageResource(R.mipmap.right_arrow);
            tv_job_func_area_bottom.setVisibility(View.GONE);
            flagFuncArea = 0;
        }
    }

    /**
     * Collapses the degree section when expanded and resets flagDegree to 0.
     */
    private void clearDegree (){
        if (flagDegree == 1) {

            com_degree.removeAllViews();
            img_degree.setImageResource(R.mipmap.right_arrow);
            tv_degree_bottom.setVisibility(View.GONE);
            flagDegree = 0;
        }
    }


    /**
     * Collapses the company type section when expanded and hides its bottom text.
     */
    private void clearCompanyType (){
        if (flagCompanyType == 1) {

            containerCompanyType.removeAllViews();
            imgCompanyType.setImageResource(R.mipmap.right_arrow);
            tvCompanyType.setVisibility(View.GONE);
            flagCompanyType = 0;
        }
    }


    /**
     * Collapses the gender section when expanded, leaving the container empty and the flag at 0.
     */
    private void clearGender (){
        if (flagGender == 1) {

            containerGender.removeAllViews();
            imgGender.setImageResource(R.mipmap.right_arrow);
            tvGenderBottom.setVisibility(View.GONE);
            flagGender = 0;
        }
    }


    /**
     * Collapses the monthly salary section when expanded and returns its arrow to right_arrow.
     */
    private void clearSalary (){
        if (flagMonthlySalary == 1) {
            containerMonthlySalary.removeAllViews();
            imgMonthlySalary.setImageResource(R.mipmap.right_arrow);
            tvMonthlySalary.setVisibility(View.GONE);
            flagMonthlySalary = 0;
        }
    }


    /**
     * Collapses the career level section when expanded and clears its rows and flag.
     */
    private void clearCareerLevel () {
        if (flagCareerLevel == 1) {

                        containerCareerLevel.removeAllViews();
                        imgCareerLevel.setImageResource(R.mipmap.right_arrow);
                        tvCareerLevelBottom.setVisibility(View.GONE);
                        flagCareerLevel = 0;
                    }
                }


    /**
     * Runs before the click on every view it is registered on. When Utils.checkKeyboardState
     * reports the keyboard, it is hidden, and any exception is printed, so a tap is never blocked
     * here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        try {
            if (Utils.checkKeyboardState(getActivity())) {

                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                // Hides the keyboard through the touched view's window token, which belongs to the
                // same window as edt_filter. Flags 0 request no special hiding behaviour.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the event unconsumed, so the view still handles it and its click
        // listener fires. Returning true would stop checkbox toggles and every onClick case on
        // these views.
        return false;
    }
}
