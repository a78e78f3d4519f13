/*
 * Wires the reply screen's views into a ReplyMessageActivity after its layout is set. bind looks
 * up five required views by id and casts each one into the matching target field. Clicks on the
 * back image and the reply button go to the target's single onClick through debouncing listeners.
 * unbind sets the same five fields back to null so the activity stops holding those views.
 */
package priviria.app.com.priviria.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class ReplyMessageActivity$$ViewBinder<T extends ReplyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method, and appears in the error raised when a
    // required view is missing from the source.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops repeat clicks that arrive before the main thread has run
    // again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lst_message, "field 'lstMessage'");
    target.lstMessage = finder.castView(view, R.id.lst_message, "field 'lstMessage'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'etReply'");
    target.etReply = finder.castView(view, R.id.et_reply, "field 'etReply'");
    view = finder.findRequiredView(source, R.id.btn_reply, "field 'btnReply' and method 'onClick'");
    target.btnReply = finder.castView(view, R.id.btn_reply, "field 'btnReply'");
    // The reply button shares the back image's onClick, and the activity tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.lstMessage = null;
    target.etReply = null;
    target.btnReply = null;
  }
}
