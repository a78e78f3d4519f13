/*
 * Binds ResultListActivity's fragment container: bind looks up the required list_fragment view and
 * stores it in listFragment, and unbind sets that field back to null.
 */
package priviria.app.com.priviria.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import priviria.app.com.priviria.R;

public class ResultListActivity$$ViewBinder<T extends ResultListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_fragment, "field 'listFragment'");
    target.listFragment = finder.castView(view, R.id.list_fragment, "field 'listFragment'");
  }

  @Override public void unbind(T target) {
    target.listFragment = null;
  }
}
