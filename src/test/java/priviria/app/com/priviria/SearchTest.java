/*
 * Tests job search end to end. search() fills the Search tab form and returns the result screen
 * that tapping Search starts. rows() forces a layout of the result list at a fixed height and
 * collects the row titles, and count() reads the adapter size. The tests combine these to check
 * the results, the empty state, page loading with its footer, pull to refresh, and a row whose
 * rating is not a number. The paging test sets Constants.KEYWORD and PLACE itself and builds
 * ResultListActivity directly, without going through the form.
 */
package priviria.app.com.priviria;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import priviria.app.com.priviria.activity.ResultListActivity;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.adapter.SearchResultAdapter;
import priviria.app.com.priviria.model.Job;
import priviria.app.com.priviria.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the Search tab, the result list, paging, pull to refresh, the empty result. */
public class SearchTest extends PortalTest {

    /** Types keyword and place on the Search tab, taps Search and builds the result screen it starts. */
    static Activity search(String keyword, String place) {
        // The "frag" extra of "search" opens StartActivity on the search form, so the fragment
        // found in lay_fragment is the form.
        Intent start = new Intent().putExtra("frag", "search");
        StartActivity tab = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        Fragment form = tab.getSupportFragmentManager().findFragmentById(R.id.lay_fragment);
        ((EditText) form.getView().findViewById(R.id.et_keyword)).setText(keyword);
        ((EditText) form.getView().findViewById(R.id.et_place)).setText(place);
        form.getView().findViewById(R.id.btn_search).performClick();
        return next(tab, ResultListActivity.class);
    }

    /** Lays the result list out at the given height and returns the shown rows' titles. */
    static String rows(Activity results, int height) {
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // Exact measure specs fix the width at 1080 and the height at the given value, which
        // decides how many rows are bound. At 5000 every result fits; at 600 only the first few
        // do, which is what lets a scroll reach the end and ask for more.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's title view holds "title - role", as the expected strings in the tests
            // show.
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_company_name)).getText()).append('\n');
        }
        return out.toString();
    }

    static int count(Activity results) {
        RecyclerView.Adapter adapter = ((RecyclerView) results.findViewById(R.id.recycler_view)).getAdapter();
        // Before the first response arrives the adapter can still be unset, so count() reports 0
        // instead of throwing, and await can keep polling.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void searchByKeywordAndPlace() {
        final Activity results = search("developer", "Bengaluru");
        // The keyword and place match four jobs, and the header repeats both values.
        assertTrue(await(() -> count(results) == 4));
        assertEquals("4 Results found for developer in Bengaluru\n", texts(results.findViewById(R.id.tv_result)));
        assertEquals("Senior Android Developer - Android Developer\nAndroid Developer - Android Developer\n"
                + "Backend Developer - Backend Developer\nWeb Developer - Backend Developer\n", rows(results, 5000));

        final Activity none = search("zzz", "");
        assertTrue(await(() -> texts(none.findViewById(R.id.no_items_tv)).equals("No jobs found\n")));
        // The empty result shows the message and no rows in the list.
        assertEquals("", texts(none.findViewById(R.id.recycler_view)));
    }

    @Test
    public void pagingStopsAtLastPageAndRefreshStartsOver() throws Exception {
        Constants.KEYWORD = "developer";
        Constants.PLACE = "";
        final Activity results = Robolectric.buildActivity(ResultListActivity.class).setup().get();
        View footer = results.findViewById(R.id.load_more_footer);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // The first page holds 10 results.
        assertTrue(await(() -> count(results) == 10));
        rows(results, 600);
        // Scrolling far past the end of the laid-out rows starts loading the next page, which the
        // visible footer shows.
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The second page adds one result, 11 in all, and then the footer hides. Another scroll to
        // the end leaves the footer hidden, because no page follows the last one.
        assertTrue(await(() -> count(results) == 11));
        assertEquals(View.GONE, footer.getVisibility());
        rows(results, 600);
        list.scrollBy(0, 100000);
        assertEquals(View.GONE, footer.getVisibility());

        // The list is scrolled back to the top and laid out again before the pull, the way a
        // refresh starts from the top of the list.
        list.scrollToPosition(0);
        rows(results, 600);
        pull(results.findViewById(R.id.swipeRefresh));
        // A refresh replaces the list with the first page, so the count drops back to 10. A scroll
        // to the end then loads page two again, which shows that paging started over.
        assertTrue(await(() -> count(results) == 10));
        rows(results, 600);
        list.scrollBy(0, 100000);
        assertTrue(await(() -> count(results) == 11));
    }

    /** Pull to refresh: the spinner and the listener that the layout starts when a pull ends past its trigger. */
    static void pull(View swipe) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, which has no
        // getter, so reflection reads it. If the support library renames the field,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) swipe).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A rating that is not a number shows no stars, and the row is still drawn. */
    @Test
    public void ratingThatIsNotANumberShowsNoStars() {
        // Gson builds the Job from JSON in which avg_rating is "N/A", so the adapter is handed a
        // rating that does not parse as a number.
        Job job = new Gson().fromJson("{\"date\":\"2024-06-01 09:00:00\",\"job_title\":\"Clerk\",\"job_role\":\"Office\","
                + "\"company_name\":\"Acme\",\"location\":\"Pune\",\"avg_rating\":\"N/A\",\"featured\":\"0\",\"logo\":\"\"}", Job.class);
        // A bare activity hosts the list, so the adapter is tested apart from the result screen.
        Activity screen = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new SearchResultAdapter(screen, new ArrayList<>(Collections.singletonList(job))));
        View row = laidOut(list).getChildAt(0);
        assertEquals("Clerk - Office", ((TextView) row.findViewById(R.id.tv_company_name)).getText().toString());
        // A delta of 0 means the rating must be exactly zero stars.
        assertEquals(0f, ((RatingView) row.findViewById(R.id.profile_rating)).getRating(), 0f);
    }
}
