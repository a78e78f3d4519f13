/*
 * Connects RecommendedActivity's fields to the views of its inflated layout and later removes
 * those links again. bind looks up each view by id in the given source, casts it to the field's
 * type and stores it on the target; the back button also gets a click listener that forwards to
 * the target's onClick. unbind sets the same seven fields back to null.
 */
package priviria.app.com.priviria.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class RecommendedActivity$$ViewBinder<T extends RecommendedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method; ButterKnife puts it in the error it
    // raises when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.load_more_footer, "field 'footerLayout'");
    target.footerLayout = finder.castView(view, R.id.load_more_footer, "field 'footerLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.no_items_tv = null;
    target.tvResults = null;
    target.recyclerView = null;
    target.footerLayout = null;
    target.swipeRefreshLayout = null;
  }
}
