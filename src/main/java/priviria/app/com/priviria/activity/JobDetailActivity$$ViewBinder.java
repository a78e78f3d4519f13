/*
 * Binds the JobDetailActivity layout to the activity's fields and click handling. bind finds each
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target. Five of these views (back image, spam layout, apply text, company name text and save
 * layout) also get a debouncing click listener that forwards to target.onClick, which picks the
 * action by view id. unbind sets every field that bind assigned back to null. These fields stay
 * null until bind has run, so it must come before any code that uses them.
 */
package priviria.app.com.priviria.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

/**
 * The target's fields are written directly, so they must stay reachable from this package; they
 * are declared without an access modifier. The type parameter lets a subclass of JobDetailActivity
 * reuse this binder.
 */
public class JobDetailActivity$$ViewBinder<T extends priviria.app.com.priviria.activity.JobDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each lookup in turn. Each result is cast and stored, and gets its listener,
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is not in the source layout, and the quoted description
    // names the field and method in that error. A layout that drops one of these views therefore
    // fails at bind time instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView casts to the field's declared type, here ImageView. A view of another type fails at
    // this point and is reported with the same description.
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The listener goes on the found view, which is the same object just stored in the field.
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables clicks, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All five listeners call the same target.onClick. The activity tells them apart by the
          // id of the view passed in.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_result_icon, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_result_icon, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.lay_spam, "field 'laySpam' and method 'onClick'");
    target.laySpam = finder.castView(view, R.id.lay_spam, "field 'laySpam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_apply_job, "field 'tvApplyJob' and method 'onClick'");
    target.tvApplyJob = finder.castView(view, R.id.tv_apply_job, "field 'tvApplyJob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvPostedDate'");
    target.tvPostedDate = finder.castView(view, R.id.tv_date, "field 'tvPostedDate'");
    view = finder.findRequiredView(source, R.id.tv_featured, "field 'tvFeature'");
    target.tvFeature = finder.castView(view, R.id.tv_featured, "field 'tvFeature'");
    view = finder.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName'");
    target.tvJobName = finder.castView(view, R.id.tv_job_name, "field 'tvJobName'");
    // The company name text is both filled from the response and a click target that opens the
    // company screen.
    view = finder.findRequiredView(source, R.id.tv_compeny_name, "field 'tvCompanyName' and method 'onClick'");
    target.tvCompanyName = finder.castView(view, R.id.tv_compeny_name, "field 'tvCompanyName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_job_type, "field 'tvJobType'");
    target.tvJobType = finder.castView(view, R.id.tv_job_type, "field 'tvJobType'");
    view = finder.findRequiredView(source, R.id.tv_ref, "field 'tvRef'");
    target.tvRef = finder.castView(view, R.id.tv_ref, "field 'tvRef'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_com_type, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.tv_com_type, "field 'tvCompanyType'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalaryRange'");
    target.tvSalaryRange = finder.castView(view, R.id.tv_salary, "field 'tvSalaryRange'");
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'tvExperience'");
    target.tvExperience = finder.castView(view, R.id.tv_experience, "field 'tvExperience'");
    view = finder.findRequiredView(source, R.id.tv_resi_location, "field 'tvResidenceLocation'");
    target.tvResidenceLocation = finder.castView(view, R.id.tv_resi_location, "field 'tvResidenceLocation'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.txt_job_role, "field 'txt_job_role'");
    target.txt_job_role = finder.castView(view, R.id.txt_job_role, "field 'txt_job_role'");
    view = finder.findRequiredView(source, R.id.tv_degree, "field 'tvDegree'");
    target.tvDegree = finder.castView(view, R.id.tv_degree, "field 'tvDegree'");
    // tvSaveJob is only bound, with no listener; the save click is handled on lay_save_job further
    // down.
    view = finder.findRequiredView(source, R.id.tv_save_job, "field 'tvSaveJob'");
    target.tvSaveJob = finder.castView(view, R.id.tv_save_job, "field 'tvSaveJob'");
    view = finder.findRequiredView(source, R.id.tv_job_status, "field 'tv_job_status'");
    target.tv_job_status = finder.castView(view, R.id.tv_job_status, "field 'tv_job_status'");
    view = finder.findRequiredView(source, R.id.txt_emp_status, "field 'txt_emp_status'");
    target.txt_emp_status = finder.castView(view, R.id.txt_emp_status, "field 'txt_emp_status'");
    view = finder.findRequiredView(source, R.id.txt_functional_area, "field 'txt_functional_area'");
    target.txt_functional_area = finder.castView(view, R.id.txt_functional_area, "field 'txt_functional_area'");
    view = finder.findRequiredView(source, R.id.txt_carrer, "field 'txt_carrer'");
    target.txt_carrer = finder.castView(view, R.id.txt_carrer, "field 'txt_carrer'");
    view = finder.findRequiredView(source, R.id.txt_emp_type, "field 'txt_emp_type'");
    target.txt_emp_type = finder.castView(view, R.id.txt_emp_type, "field 'txt_emp_type'");
    view = finder.findRequiredView(source, R.id.wb_job_purpose, "field 'wbJobPurpose'");
    target.wbJobPurpose = finder.castView(view, R.id.wb_job_purpose, "field 'wbJobPurpose'");
    view = finder.findRequiredView(source, R.id.wb_job_outline, "field 'wbJobDescription'");
    target.wbJobDescription = finder.castView(view, R.id.wb_job_outline, "field 'wbJobDescription'");
    view = finder.findRequiredView(source, R.id.lay_save_job, "field 'laySaveJobs' and method 'onClick'");
    target.laySaveJobs = finder.castView(view, R.id.lay_save_job, "field 'laySaveJobs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field's type is plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * Nulls exactly the fields that bind set, so the activity no longer holds references to those
   * views. The listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.imgLogo = null;
    target.laySpam = null;
    target.tvTitle = null;
    target.tvApplyJob = null;
    target.tvPostedDate = null;
    target.tvFeature = null;
    target.tvJobName = null;
    target.tvCompanyName = null;
    target.tvJobType = null;
    target.tvRef = null;
    target.tvLocation = null;
    target.tvIndustry = null;
    target.tvCompanyType = null;
    target.tvSalaryRange = null;
    target.tvExperience = null;
    target.tvResidenceLocation = null;
    target.tvGender = null;
    target.txt_job_role = null;
    target.tvDegree = null;
    target.tvSaveJob = null;
    target.tv_job_status = null;
    target.txt_emp_status = null;
    target.txt_functional_area = null;
    target.txt_carrer = null;
    target.txt_emp_type = null;
    target.wbJobPurpose = null;
    target.wbJobDescription = null;
    target.laySaveJobs = null;
    target.view = null;
  }
}
