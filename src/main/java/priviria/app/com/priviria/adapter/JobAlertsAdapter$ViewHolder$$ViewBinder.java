/*
 * Finds each view of a job alert row by its resource id and casts it into the matching
 * JobAlertsAdapter.ViewHolder field. bind runs through ButterKnife.bind in the ViewHolder
 * constructor, and unbind sets the same six fields back to null.
 */
package priviria.app.com.priviria.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import priviria.app.com.priviria.R;

public class JobAlertsAdapter$ViewHolder$$ViewBinder<T extends JobAlertsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the row layout, naming the quoted field in
    // its message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_my_alert, "field 'tvAlerts'");
    target.tvAlerts = finder.castView(view, R.id.tv_my_alert, "field 'tvAlerts'");
    view = finder.findRequiredView(source, R.id.tv_sent_by, "field 'tvSentBy'");
    target.tvSentBy = finder.castView(view, R.id.tv_sent_by, "field 'tvSentBy'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date'");
    target.tv_start_date = finder.castView(view, R.id.tv_start_date, "field 'tv_start_date'");
    view = finder.findRequiredView(source, R.id.tv_next_date, "field 'tv_next_date'");
    target.tv_next_date = finder.castView(view, R.id.tv_next_date, "field 'tv_next_date'");
    view = finder.findRequiredView(source, R.id.btn_alert, "field 'btnAlert'");
    target.btnAlert = finder.castView(view, R.id.btn_alert, "field 'btnAlert'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.tvAlerts = null;
    target.tvSentBy = null;
    target.tvDelete = null;
    target.tv_start_date = null;
    target.tv_next_date = null;
    target.btnAlert = null;
  }
}
