/*
 * Fills the view fields of a SearchResultFragment from an inflated layout: each view is found by
 * resource id, cast to the field's type and stored on the fragment. The back and settings images
 * also get a click listener that calls the fragment's onClick. unbind sets those same fields back
 * to null, so bind must run before the fragment reads any of them.
 */
package priviria.app.com.priviria.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local variable is reused for every lookup. The description string names the field, and
    // the method where there is one, for the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Both clickable images forward to the fragment's single onClick, which tells them apart by
    // view id. The debouncing listener drops repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResults'");
    target.tvResults = finder.castView(view, R.id.tv_result, "field 'tvResults'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onClick'");
    target.imgSetting = finder.castView(view, R.id.img_setting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.load_more_footer, "field 'footerLayout'");
    target.footerLayout = finder.castView(view, R.id.load_more_footer, "field 'footerLayout'");
    view = finder.findRequiredView(source, R.id.no_items_tv, "field 'no_items_tv'");
    target.no_items_tv = finder.castView(view, R.id.no_items_tv, "field 'no_items_tv'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears the same eight fields that bind sets. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvResults = null;
    target.recyclerView = null;
    target.imgSetting = null;
    target.footerLayout = null;
    target.no_items_tv = null;
    target.swipeRefreshLayout = null;
  }
}
