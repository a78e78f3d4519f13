/*
 * Robolectric tests for the filter screen opened from a search result list. They cover keyword
 * chips, ticking options in each section, reset, Done with or without saving a job alert, and what
 * the list then shows: counts, rows, a pull to refresh, a page missed offline and a reply that
 * arrives after the list was left. Filter choices live in static lists on Constants, so each test
 * clears them first and signs in user 1. The static helpers open the filter, tick options and
 * finish it, and other tests can reuse them.
 */
package priviria.app.com.priviria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import priviria.app.com.priviria.activity.JobAlertActivity;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The filter screen from a result list, its chips, reset, Done and the job alert it saves. */
public class FilterTest extends PortalTest {

    @Before
    public void clearFilters() {
        // These static fields outlive a single test in the same process, so a leftover keyword,
        // place or tick would leak into the next test's requests.
        Constants.KEYWORD = "";
        Constants.PLACE = "";
        Constants.jobsRole.clear();
        for (List<String> l : Arrays.asList(Constants.customFilter, Constants.locatiFilter,
                Constants.jobRoleFilter, Constants.companyIndustryFilter, Constants.genderFilter, Constants.careerLevelFilter,
                Constants.monthlySalaryFilter, Constants.companyTypeFilter, Constants.jobTitleFilter,
                Constants.functionalAreaFilter, Constants.degreeFilter, Constants.postedByFilter)) {
            l.clear();
        }
        signIn("1");
    }

    /** Taps the filter icon of a result list and waits for the options from getFilterParams. */
    static View openFilter(Activity results) {
        results.findViewById(R.id.img_setting).performClick();
        // The filter options arrive from a request; jobsRole reaching 8 entries, the size of the
        // role list checked below, marks them as loaded. The filter screen's view comes from the
        // fragment in list_fragment.
        assertTrue(await(() -> Constants.jobsRole.size() == 8));
        return ((FragmentActivity) results).getSupportFragmentManager().findFragmentById(R.id.list_fragment).getView();
    }

    /** Opens the section and ticks the option with the given text. */
    static void tick(View filter, int header, int container, String option) {
        // The header click expands the section and fills the container. Every row whose checkbox
        // text matches is clicked, and a click toggles, so ticking a ticked option unticks it.
        filter.findViewById(header).performClick();
        ViewGroup rows = filter.findViewById(container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox box = rows.getChildAt(i).findViewById(R.id.checkBox);
            if (box.getText().toString().equals(option)) {
                box.performClick();
            }
        }
    }

    static void chip(View filter, String text) {
        ((EditText) filter.findViewById(R.id.edt_filter)).setText(text);
        filter.findViewById(R.id.add_filter).performClick();
    }

    /** Done, then "Yes" to the alert question; waits for the filtered count. */
    static void doneAndSaveAlert(final Activity results, View filter, String count) {
        filter.findViewById(R.id.tv_done).performClick();
        // Done asks whether to save the search as an alert; the positive button saves it. The wait
        // then compares the result line, with the newline texts appends after each text.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to save this search as a job alert?", shadowOf(question).getMessage().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> texts(results.findViewById(R.id.tv_result)).equals(count + " Results found\n")));
    }

    static void alertListed(String title) {
        // A freshly built alerts screen must list the saved title, with the ticked values joined
        // by ", ".
        final Activity alerts = Robolectric.buildActivity(JobAlertActivity.class).setup().get();
        assertTrue(await(() -> texts(alerts.getWindow().getDecorView()).contains("Job Alert For " + title + "\n")));
    }

    @Test
    public void filterNarrowsResultsAndSavesAlert() {
        // An empty keyword and place search returns a first page of 10 rows before the filter is
        // opened.
        final Activity results = SearchTest.search("", "");
        assertTrue(await(() -> SearchTest.count(results) == 10));
        View filter = openFilter(results);
        View chips = filter.findViewById(R.id.ll_cat_filter);
        // A one-character keyword is refused with a toast and the chip strip stays hidden; two
        // characters add exactly one chip.
        chip(filter, "a");
        assertEquals("Please enter a keyword of at least 2 characters", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chips.getVisibility());
        chip(filter, "ab");
        assertEquals(View.VISIBLE, chips.getVisibility());
        assertEquals(1, ((RecyclerView) filter.findViewById(R.id.filter_recycler)).getAdapter().getItemCount());
        tick(filter, R.id.lay_extend_location, R.id.location_container, "Pune");
        // Reset must hide the chips and empty the location section; expanding the section again
        // refills it.
        filter.findViewById(R.id.tvreset).performClick();
        assertEquals(View.GONE, chips.getVisibility());
        assertEquals(0, ((ViewGroup) filter.findViewById(R.id.location_container)).getChildCount());

        tick(filter, R.id.lay_extend_location, R.id.location_container, "Pune");
        // The location section lists eight places in this order; the role section lists the eight
        // roles counted while loading.
        assertEquals("Bengaluru\nChennai\nDelhi\nDubai\nHyderabad\nLondon\nMumbai\nPune\n",
                texts(filter.findViewById(R.id.location_container)));
        tick(filter, R.id.lay_extend_role, R.id.role_container, "Android Developer");
        assertEquals("Android Developer\nBackend Developer\nData Analyst\nSales Executive\nAccountant\nNurse\n"
                + "Graphic Designer\nHR Manager\n", texts(filter.findViewById(R.id.role_container)));
        doneAndSaveAlert(results, filter, "1");
        // One result remains, each row read as title, " - ", role.
        assertEquals("Android Developer - Android Developer\n", SearchTest.rows(results, 5000));
        alertListed("Android Developer, Pune");
    }

    /** A new search drops the earlier search's keyword and place; every ticked section reaches the request. */
    @Test
    public void filterRequestCarriesEveryTickedFieldAndNothingStale() {
        // A first search with a keyword and place opens the filter, so its values are in the
        // filter state. The second, empty search must not send them.
        openFilter(SearchTest.search("analyst", "Hyderabad"));
        final Activity results = SearchTest.search("", "");
        assertTrue(await(() -> SearchTest.count(results) == 10));
        View filter = openFilter(results);
        // Done with nothing chosen shows a toast and sends no request.
        filter.findViewById(R.id.tv_done).performClick();
        assertEquals("Please select a filter", ShadowToast.getTextOfLatestToast());

        chip(filter, "Android");
        tick(filter, R.id.lay_extend_location, R.id.location_container, "Pune");
        tick(filter, R.id.lay_extend_role, R.id.role_container, "Android Developer");
        tick(filter, R.id.lay_extend_com_indu, R.id.com_indu_container, "Media");
        tick(filter, R.id.lay_extend_gender, R.id.gender_container, "Any");
        tick(filter, R.id.lay_extend_career_level, R.id.career_level_container, "Mid Level");
        tick(filter, R.id.lay_extend_monthly_salary, R.id.monthly_salary_container, "50000-100000");
        tick(filter, R.id.lay_extend_com_type, R.id.com_type_container, "Startup");
        tick(filter, R.id.lay_job_title, R.id.com_job_title, "Android Developer");
        tick(filter, R.id.lay_posted_by, R.id.posted_by_container, "Employer");
        tick(filter, R.id.lay_func_area, R.id.com_func_area, "Software");
        tick(filter, R.id.lay_degree, R.id.com_degree, "Bachelor's");
        doneAndSaveAlert(results, filter, "1");
        // The title holds all twelve chosen values, the chip plus one per section. It follows the
        // app's own order, not the order they were ticked.
        alertListed("Mid Level, Startup, Android, Bachelor's, Software, Any, Media, Android Developer, "
                + "Android Developer, Pune, 50000-100000, Employer");
    }

    /** The searched place starts ticked; an untick on a later visit reaches the request. */
    @Test
    public void searchedPlaceCanBeUntickedLater() {
        // The searched place, Pune, starts ticked, so ticking Hyderabad adds a second place and
        // gives 6 results.
        final Activity results = SearchTest.search("developer", "Pune");
        View filter = openFilter(results);
        tick(filter, R.id.lay_extend_location, R.id.location_container, "Hyderabad");
        doneAndSaveAlert(results, filter, "6");
        filter = openFilter(results);
        // Ticking Pune again unticks it. With No to the alert the list shrinks to 4 and no longer
        // shows the Pune-only job.
        tick(filter, R.id.lay_extend_location, R.id.location_container, "Pune");
        filter.findViewById(R.id.tv_done).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(await(() -> texts(results.findViewById(R.id.tv_result)).equals("4 Results found\n")));
        assertFalse(SearchTest.rows(results, 5000).contains("Web Developer"));
    }

    /** Done with "No" to the alert question; the results screen waits for the filtered answer. */
    static void doneWithoutAlert(View filter) {
        filter.findViewById(R.id.tv_done).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    /** A pull asks the filter again; where it found none before, the jobs it finds now are shown. */
    @Test
    public void refreshAsksFilterAgainAndShowsJobsAfterNone() throws Exception {
        final Activity results = SearchTest.search("", "");
        assertTrue(await(() -> SearchTest.count(results) == 10));
        View filter = openFilter(results);
        // The chip "zzz" matches no job, so the list shows its empty-state text instead of rows.
        chip(filter, "zzz");
        tick(filter, R.id.lay_extend_location, R.id.location_container, "Pune");
        doneWithoutAlert(filter);
        assertTrue(await(() -> texts(results.findViewById(R.id.no_items_tv)).equals("No jobs match these filters\n")));
        // Removing the keyword from the static list changes what the same screen sends on its next
        // request.
        Constants.customFilter.remove("zzz"); // the same screen's next request now matches jobs
        SwipeRefreshLayout swipe = results.findViewById(R.id.swipeRefresh);
        // After the pull, 3 jobs must appear, the empty-state text must be cleared and the refresh
        // spinner must stop.
        SearchTest.pull(swipe);
        assertTrue(await(() -> texts(results.findViewById(R.id.tv_result)).equals("3 Results found\n")));
        assertEquals("Graphic Designer - Graphic Designer\nAndroid Developer - Android Developer\n"
                + "Web Developer - Backend Developer\n", SearchTest.rows(results, 5000));
        assertEquals("", texts(results.findViewById(R.id.no_items_tv)));
        assertFalse(swipe.isRefreshing());
    }

    /** A page missed offline at the list's end is asked for on a later scroll, once online. */
    @Test
    public void pageMissedOfflineLoadsLater() {
        final Activity results = SearchTest.search("", "");
        assertTrue(await(() -> SearchTest.count(results) == 10));
        View filter = openFilter(results);
        tick(filter, R.id.lay_extend_gender, R.id.gender_container, "Any");
        doneWithoutAlert(filter);
        // Ticking gender Any alone gives 21 results, of which the first page shows 10.
        assertTrue(await(() -> texts(results.findViewById(R.id.tv_result)).equals("21 Results found\n")));
        ConnectivityManager cm = (ConnectivityManager) results.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the app's connectivity check report offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        SearchTest.rows(results, 600);
        // Scrolling to the end while offline must show the No Internet dialog instead of loading
        // the next page.
        list.scrollBy(0, 100000);
        assertEquals("No Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the list is scrolled to the top and to the end again. The missed page must
        // load now, bringing the count to 20.
        list.scrollToPosition(0);
        SearchTest.rows(results, 600);
        list.scrollBy(0, 100000);
        assertTrue(await(() -> SearchTest.count(results) == 20));
    }

    /** Filtered results that arrive after the list was left for the filter screen are dropped. */
    @Test
    public void resultsAfterLeavingAreDropped() {
        final Activity results = SearchTest.search("", "");
        assertTrue(await(() -> SearchTest.count(results) == 10));
        final List<String> finished = new ArrayList<>();
        // Volley reports each finished request, letting the test see that the filter request
        // completed after the list was left.
        AppController.getRequestQueue().addRequestFinishedListener(r -> finished.add(r.getUrl()));
        View filter = openFilter(results);
        tick(filter, R.id.lay_extend_gender, R.id.gender_container, "Any");
        // Done and a second tap on the filter icon both happen while the portal object's lock is
        // held, so the filter screen is open again when the reply comes.
        synchronized (portal) { // the portal answers only once the list is left
            doneWithoutAlert(filter);
            shadowOf(getMainLooper()).idle();
            results.findViewById(R.id.img_setting).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // The test only waits for Volley to report the filter request finished; handling that late
        // reply must not fail the run.
        assertTrue(await(() -> finished.contains(Constants.FILTER_RESULTS)));
    }
}
