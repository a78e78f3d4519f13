/*
 * Binds the seven view fields of a SearchResultAdapter.ViewHolder to views found by id in a given
 * source, and clears them again. bind looks up each id with findRequiredView and assigns it
 * through castView with the field's declared type. The quoted names are descriptions for lookup
 * error messages. unbind sets the same seven fields to null.
 */
package priviria.app.com.priviria.adapter;

import android.view.View;

import butterknife.ButterKnife;

import priviria.app.com.priviria.R;

public class SearchResultAdapter$ViewHolder$$ViewBinder<T extends SearchResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The row layout's profile view is not bound here, because this holder has no field for it. A
   * missing id makes the required lookup fail before later fields are set.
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
    view = finder.findRequiredView(source, R.id.profile_rating, "field 'profileRating'");
    target.profileRating = finder.castView(view, R.id.profile_rating, "field 'profileRating'");
    view = finder.findRequiredView(source, R.id.img_result_icon, "field 'imgSearchIcon'");
    target.imgSearchIcon = finder.castView(view, R.id.img_result_icon, "field 'imgSearchIcon'");
  }

  /**
   * Resets exactly the fields bind assigns, so the holder needs a new bind before it is reused.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvFeature = null;
    target.tvCompeny = null;
    target.tvPostedBy = null;
    target.tvLocation = null;
    target.profileRating = null;
    target.imgSearchIcon = null;
  }
}
