/*
 * Binds six views of a RecommendedJobsFragment by resource id into its fields, and attaches a
 * click listener only to the back image, which forwards the view to target.onClick. unbind nulls
 * the same six fields. The fragment's response handlers check footerLayout for null, so they rely
 * on this clearing after the view is destroyed.
 */
package priviria.app.com.priviria.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class RecommendedJobsFragment$$ViewBinder<T extends priviria.app.com.priviria.fragments.RecommendedJobsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted description while onCreateView
    // runs.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores repeat taps that arrive before the first is handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResults'");
    target.tvResults = finder.castView(view, R.id.tv_result, "field 'tvResults'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.load_more_footer, "field 'footerLayout'");
    target.footerLayout = finder.castView(view, R.id.load_more_footer, "field 'footerLayout'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.tvResults = null;
    target.recyclerView = null;
    target.footerLayout = null;
  }
}
