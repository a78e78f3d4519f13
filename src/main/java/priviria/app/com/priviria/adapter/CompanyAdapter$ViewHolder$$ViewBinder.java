/*
 * Connects the six widgets of a company row to CompanyAdapter.ViewHolder fields and releases them
 * again. bind resolves each view by resource ID through the finder and casts it to the field's
 * declared type, failing with the quoted field name when the view is missing. unbind nulls those
 * same fields.
 */
package priviria.app.com.priviria.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import priviria.app.com.priviria.R;

public class CompanyAdapter$ViewHolder$$ViewBinder<T extends CompanyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description in each call is used only in the error raised when the ID is absent
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompeny'");
    target.tvCompeny = finder.castView(view, R.id.tv_company_name, "field 'tvCompeny'");
    view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tvCompenyType'");
    target.tvCompenyType = finder.castView(view, R.id.tv_company_type, "field 'tvCompenyType'");
    view = finder.findRequiredView(source, R.id.tv_employees, "field 'tvCompanyEmployees'");
    target.tvCompanyEmployees = finder.castView(view, R.id.tv_employees, "field 'tvCompanyEmployees'");
    view = finder.findRequiredView(source, R.id.img_compeny_icon, "field 'imgCompanyIcon'");
    target.imgCompanyIcon = finder.castView(view, R.id.img_compeny_icon, "field 'imgCompanyIcon'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_website, "field 'tv_website'");
    target.tv_website = finder.castView(view, R.id.tv_website, "field 'tv_website'");
  }

  /**
   * Clears every field set in bind so the holder releases its row's views.
   */
  @Override public void unbind(T target) {
    target.tvCompeny = null;
    target.tvCompenyType = null;
    target.tvCompanyEmployees = null;
    target.imgCompanyIcon = null;
    target.tv_location = null;
    target.tv_website = null;
  }
}
