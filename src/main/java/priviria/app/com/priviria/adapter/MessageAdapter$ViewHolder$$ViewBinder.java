/*
 * Copies the views of one inflated message row into the fields of a MessageAdapter.ViewHolder, and
 * clears them again. bind looks up each resource id in the row and casts the view to the field's
 * declared type; the quoted field name is only used in the error raised when an id is missing.
 * unbind sets to null every field that bind filled, so the holder no longer holds the row's views.
 */
package priviria.app.com.priviria.adapter;

import android.view.View;

import butterknife.ButterKnife;

import priviria.app.com.priviria.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must contain all twelve ids or binding fails at
   * the first missing one; the order of the lookups does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_subject, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescrption'");
    target.tvDescrption = finder.castView(view, R.id.tv_description, "field 'tvDescrption'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
    target.tvView = finder.castView(view, R.id.tv_view, "field 'tvView'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.img_massage_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_massage_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.lay_delete, "field 'layDelete'");
    target.layDelete = finder.castView(view, R.id.lay_delete, "field 'layDelete'");
    view = finder.findRequiredView(source, R.id.lay_reply, "field 'layReply'");
    target.layReply = finder.castView(view, R.id.lay_reply, "field 'layReply'");
    view = finder.findRequiredView(source, R.id.lay_bottom, "field 'layBottom'");
    target.layBottom = finder.castView(view, R.id.lay_bottom, "field 'layBottom'");
    // This field is declared as a plain View, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.lay_count, "field 'layCount'");
    target.layCount = finder.castView(view, R.id.lay_count, "field 'layCount'");
  }

  /**
   * Must null the same fields bind set; a field added to bind but left out here keeps its view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvCompany = null;
    target.tvTitle = null;
    target.tvDescrption = null;
    target.tvDate = null;
    target.tvView = null;
    target.tvCount = null;
    target.imgIcon = null;
    target.layDelete = null;
    target.layReply = null;
    target.layBottom = null;
    target.view = null;
    target.layCount = null;
  }
}
