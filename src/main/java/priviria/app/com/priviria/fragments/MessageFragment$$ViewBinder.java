/*
 * Binds ten views of the messages layout into the fields of the target MessageFragment and nulls
 * them in unbind. Each view is looked up by id as a required view and cast to its field's type, so
 * a missing id or wrong view type stops binding. No listeners are attached here; the fragment adds
 * its own search watcher in init. unbind runs when the fragment calls ButterKnife.unbind from
 * onDestroyView, after which the fields stay null until the next bind.
 */
package priviria.app.com.priviria.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import priviria.app.com.priviria.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = finder.castView(view, R.id.tv_done, "field 'tvDone'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lay_search, "field 'laySearch'");
    target.laySearch = finder.castView(view, R.id.lay_search, "field 'laySearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // The top line field is declared as a plain View, so it takes the found view without a cast.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.load_more_progressBar, "field 'loadMoreProgressBar'");
    target.loadMoreProgressBar = finder.castView(view, R.id.load_more_progressBar, "field 'loadMoreProgressBar'");
    view = finder.findRequiredView(source, R.id.load_more_footer, "field 'loadMoreFooter'");
    target.loadMoreFooter = finder.castView(view, R.id.load_more_footer, "field 'loadMoreFooter'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
  }

  /**
   * Every field set by bind is cleared here, so a late callback that reads one of them gets null.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.etSearch = null;
    target.laySearch = null;
    target.recyclerView = null;
    target.topLine = null;
    target.loadMoreProgressBar = null;
    target.loadMoreFooter = null;
    target.tvMsg = null;
  }
}
