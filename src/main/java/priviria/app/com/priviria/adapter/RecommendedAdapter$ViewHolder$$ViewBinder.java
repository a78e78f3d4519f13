/*
 * Binds the eight view fields of a RecommendedAdapter.ViewHolder to views found by id in a given
 * source, and clears them again. bind pairs each id with one field: findRequiredView looks the
 * view up, and castView assigns it with the field's declared type. The quoted field names are
 * descriptions used only in lookup error messages. unbind sets the same eight fields to null, so
 * the holder no longer keeps those views.
 */
package priviria.app.com.priviria.adapter;

import android.view.View;

import butterknife.ButterKnife;

import priviria.app.com.priviria.R;

public class RecommendedAdapter$ViewHolder$$ViewBinder<T extends RecommendedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and assigned in turn. A view missing from the row layout makes the
   * required lookup fail, so no later field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_featured, "field 'tvFeature'");
    target.tvFeature = finder.castView(view, R.id.tv_featured, "field 'tvFeature'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompeny'");
    target.tvCompeny = finder.castView(view, R.id.tv_company_name, "field 'tvCompeny'");
    view = finder.findRequiredView(source, R.id.tv_posted_by, "field 'tvPostedBy'");
    target.tvPostedBy = finder.castView(view, R.id.tv_posted_by, "field 'tvPostedBy'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // The field is named tv_profile in the holder, and the description string matches that
    // spelling.
    view = finder.findRequiredView(source, R.id.tv_profile, "field 'tv_profile'");
    target.tv_profile = finder.castView(view, R.id.tv_profile, "field 'tv_profile'");
    view = finder.findRequiredView(source, R.id.profile_rating, "field 'profileRating'");
    target.profileRating = finder.castView(view, R.id.profile_rating, "field 'profileRating'");
    view = finder.findRequiredView(source, R.id.img_result_icon, "field 'imgSearchIcon'");
    target.imgSearchIcon = finder.castView(view, R.id.img_result_icon, "field 'imgSearchIcon'");
  }

  /**
   * The fields reset here are exactly the ones bind assigns. After this, the holder's fields must
   * be bound again before onBindViewHolder uses them.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvFeature = null;
    target.tvCompeny = null;
    target.tvPostedBy = null;
    target.tvLocation = null;
    target.tv_profile = null;
    target.profileRating = null;
    target.imgSearchIcon = null;
  }
}
