/*
 * Binds the title, date and icon views of a cover-letter row into CoverLetterAdapter.ViewHolder by
 * resource ID, casting each to its field's type. unbind clears those three fields.
 */
package priviria.app.com.priviria.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import priviria.app.com.priviria.R;

public class CoverLetterAdapter$ViewHolder$$ViewBinder<T extends CoverLetterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_resume, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_resume, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.img_resume_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_resume_icon, "field 'imgIcon'");
  }

  /**
   * Must mirror the fields set in bind so the holder drops every view reference.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.imgIcon = null;
  }
}
