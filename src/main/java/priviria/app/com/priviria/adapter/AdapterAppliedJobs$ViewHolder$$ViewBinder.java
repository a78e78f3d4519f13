/*
 * Attaches each widget of an applied-job row to its field in AdapterAppliedJobs.ViewHolder, and
 * detaches them again. bind looks up every view by resource ID through the finder and then casts
 * it to the field's declared type. A missing ID or a wrong view type fails with the quoted field
 * description. unbind sets the same eight fields back to null so the holder stops referencing the
 * row's views.
 */
package priviria.app.com.priviria.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ornolfr.ratingview.RatingView;

import priviria.app.com.priviria.R;

public class AdapterAppliedJobs$ViewHolder$$ViewBinder<T extends AdapterAppliedJobs.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines handles one field: find the view by ID, then cast it into the field. The
    // description string appears only in the error raised on failure.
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
    view = finder.findRequiredView(source, R.id.tv_expaired, "field 'tvExpaired'");
    target.tvExpaired = finder.castView(view, R.id.tv_expaired, "field 'tvExpaired'");
    view = finder.findRequiredView(source, R.id.profile_rating, "field 'profileRating'");
    target.profileRating = finder.castView(view, R.id.profile_rating, "field 'profileRating'");
    view = finder.findRequiredView(source, R.id.img_result_icon, "field 'imgSearchIcon'");
    target.imgSearchIcon = finder.castView(view, R.id.img_result_icon, "field 'imgSearchIcon'");
  }

  /**
   * Must cover every field assigned in bind; a field left out here would keep its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvFeature = null;
    target.tvCompeny = null;
    target.tvPostedBy = null;
    target.tvLocation = null;
    target.tvExpaired = null;
    target.profileRating = null;
    target.imgSearchIcon = null;
  }
}
