/*
 * Connects the views of a MyJobsFragment to its fields and its click handler. bind looks up each
 * view in source by resource id and casts it into the matching target field. For six of those
 * views it also installs a listener that passes the clicked view to target.onClick. unbind clears
 * the same nine fields so the fragment no longer holds those views, but it leaves the listeners on
 * the views.
 */
package priviria.app.com.priviria.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class MyJobsFragment$$ViewBinder<T extends priviria.app.com.priviria.fragments.MyJobsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted description appears in
    // that error, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_setting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.img_setting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
    // handled, so a quick double tap triggers onClick once; all six listeners share one handler,
    // which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lay_recommended, "field 'layRecommneded' and method 'onClick'");
    target.layRecommneded = finder.castView(view, R.id.lay_recommended, "field 'layRecommneded'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_applications, "field 'layJobApplication' and method 'onClick'");
    target.layJobApplication = finder.castView(view, R.id.lay_applications, "field 'layJobApplication'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_saved_jobs, "field 'laySavedJobs' and method 'onClick'");
    target.laySavedJobs = finder.castView(view, R.id.lay_saved_jobs, "field 'laySavedJobs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_job_alerts, "field 'layJobAlerts' and method 'onClick'");
    target.layJobAlerts = finder.castView(view, R.id.lay_job_alerts, "field 'layJobAlerts'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_like, "field 'layLike' and method 'onClick'");
    target.layLike = finder.castView(view, R.id.lay_like, "field 'layLike'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // laySearcSoption gets no listener; the fragment only hides it.
    view = finder.findRequiredView(source, R.id.lay_search_option, "field 'laySearcSoption'");
    target.laySearcSoption = finder.castView(view, R.id.lay_search_option, "field 'laySearcSoption'");
  }

  /**
   * Nulls each field that bind set; the views keep the click listeners attached in bind.
   */
  @Override public void unbind(T target) {
    target.imgSetting = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.layRecommneded = null;
    target.layJobApplication = null;
    target.laySavedJobs = null;
    target.layJobAlerts = null;
    target.layLike = null;
    target.laySearcSoption = null;
  }
}
