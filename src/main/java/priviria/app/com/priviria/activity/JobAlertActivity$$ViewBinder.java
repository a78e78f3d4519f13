/*
 * Binds the alert screen's eight views to the activity's fields and wires the back image to the
 * activity's click handler. bind fills the fields from a finder over the source; unbind clears
 * them again, so unbind should follow bind on the same target.
 */
package priviria.app.com.priviria.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class JobAlertActivity$$ViewBinder<T extends JobAlertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a missing id fails binding with a message built from the description
    // string, which names the field and click method.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // ButterKnife's debouncing listener drops repeat clicks until the first one has been handled,
    // then forwards the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_items_tv, "field 'no_items_tv'");
    target.no_items_tv = finder.castView(view, R.id.no_items_tv, "field 'no_items_tv'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResults'");
    target.tvResults = finder.castView(view, R.id.tv_result, "field 'tvResults'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.load_more_progressBar, "field 'loadMoreProgressBar'");
    target.loadMoreProgressBar = finder.castView(view, R.id.load_more_progressBar, "field 'loadMoreProgressBar'");
    view = finder.findRequiredView(source, R.id.load_more_footer, "field 'loadMoreFooter'");
    target.loadMoreFooter = finder.castView(view, R.id.load_more_footer, "field 'loadMoreFooter'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the back view.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.no_items_tv = null;
    target.tvResults = null;
    target.recyclerView = null;
    target.loadMoreProgressBar = null;
    target.loadMoreFooter = null;
    target.swipeRefreshLayout = null;
  }
}
