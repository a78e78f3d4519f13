/*
 * Connects CoverLetterActivity's layout to its fields. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. It also sends clicks on the
 * back and Add New views to the target's onClick. ButterKnife.bind in the activity runs bind once
 * the layout is set.
 */
package priviria.app.com.priviria.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class CoverLetterActivity$$ViewBinder<T extends CoverLetterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming this description, when the id is absent, so the layout must
    // contain all four ids.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener filters rapid repeat clicks before calling onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Only the four field references are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.recyclerView = null;
  }
}
