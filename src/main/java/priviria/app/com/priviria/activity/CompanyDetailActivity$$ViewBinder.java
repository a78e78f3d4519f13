/*
 * Looks up each view that CompanyDetailActivity needs in the given source by its layout id, casts
 * it, and stores it in the matching field of the target. Four of those views (back, like,
 * view-jobs and spam) also get click listeners, and all four forward to the target's single
 * onClick method. bind must run before the activity touches any of these fields. unbind clears the
 * same eighteen fields, so the activity no longer holds references to its views after teardown.
 */
package priviria.app.com.priviria.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class CompanyDetailActivity$$ViewBinder<T extends CompanyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every lookup, so each listener has to be attached right
   * after its own lookup and before the variable is reassigned. Otherwise the click handler would
   * land on the wrong view. The description strings only name the field and method in the error
   * that ButterKnife raises when the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. A quick double tap on back or like therefore reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no listener, so only the field is set; the activity fills its text in init
    // from the intent.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onClick'");
    target.imgLike = finder.castView(view, R.id.img_like, "field 'imgLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.img_result_icon, "field 'imgResultIcon'");
    target.imgResultIcon = finder.castView(view, R.id.img_result_icon, "field 'imgResultIcon'");
    view = finder.findRequiredView(source, R.id.tv_compeny_name, "field 'tvCompenyName'");
    target.tvCompenyName = finder.castView(view, R.id.tv_compeny_name, "field 'tvCompenyName'");
    view = finder.findRequiredView(source, R.id.tv_com_indus, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_com_indus, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_ref, "field 'tvRef'");
    target.tvRef = finder.castView(view, R.id.tv_ref, "field 'tvRef'");
    view = finder.findRequiredView(source, R.id.tv_web, "field 'tvWeb'");
    target.tvWeb = finder.castView(view, R.id.tv_web, "field 'tvWeb'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.tv_employees, "field 'tvEmployees'");
    target.tvEmployees = finder.castView(view, R.id.tv_employees, "field 'tvEmployees'");
    view = finder.findRequiredView(source, R.id.tv_com_type, "field 'tvComType'");
    target.tvComType = finder.castView(view, R.id.tv_com_type, "field 'tvComType'");
    view = finder.findRequiredView(source, R.id.lay_view_jobs, "field 'layViewJobs' and method 'onClick'");
    target.layViewJobs = finder.castView(view, R.id.lay_view_jobs, "field 'layViewJobs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wb_company_summry, "field 'wbCompanySummry'");
    target.wbCompanySummry = finder.castView(view, R.id.wb_company_summry, "field 'wbCompanySummry'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.lay_spam, "field 'laySpam' and method 'onClick'");
    target.laySpam = finder.castView(view, R.id.lay_spam, "field 'laySpam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Only the field references are nulled. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgLike = null;
    target.titleBar = null;
    target.imgResultIcon = null;
    target.tvCompenyName = null;
    target.tvIndustry = null;
    target.tvRef = null;
    target.tvWeb = null;
    target.tv_email = null;
    target.tvEmployees = null;
    target.tvComType = null;
    target.layViewJobs = null;
    target.wbCompanySummry = null;
    target.tv_mobile = null;
    target.tv_address = null;
    target.laySpam = null;
    target.scrollView = null;
  }
}
