/*
 * Binds each view of the ApplyForJob layout to the matching field of the activity and routes taps
 * on five of those views to its one onClick method. bind has to run after the layout is set,
 * because every lookup requires its view to exist. unbind clears the same twenty fields, so the
 * activity no longer refers to the views afterwards.
 */
package priviria.app.com.priviria.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

/**
 * Typed on T, so one binder serves ApplyForJob and any subclass, writing straight into the
 * package-visible fields.
 */
public class ApplyForJob$$ViewBinder<T extends ApplyForJob> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches, which is the activity itself when bound through
   * ButterKnife.bind(this). One local view is reused for every lookup, so each listener must be
   * attached before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent. A
    // layout missing any of these ids stops binding at that point, leaving the later fields null.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks the view against the field's type, so a mismatch fails with the quoted field
    // name instead of a bare ClassCastException.
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener collapses rapid repeated taps into one. It passes the tapped view
    // through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_result_icon, "field 'imgResultIcon'");
    target.imgResultIcon = finder.castView(view, R.id.img_result_icon, "field 'imgResultIcon'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_featured, "field 'tvFeatured'");
    target.tvFeatured = finder.castView(view, R.id.tv_featured, "field 'tvFeatured'");
    view = finder.findRequiredView(source, R.id.tv_Job_title, "field 'tvJobTitle'");
    target.tvJobTitle = finder.castView(view, R.id.tv_Job_title, "field 'tvJobTitle'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_email_1, "field 'tvEmail1'");
    target.tvEmail1 = finder.castView(view, R.id.tv_email_1, "field 'tvEmail1'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_mobile_1, "field 'tvMobile1'");
    target.tvMobile1 = finder.castView(view, R.id.tv_mobile_1, "field 'tvMobile1'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_cover_letter, "field 'tvCoverLetter'");
    target.tvCoverLetter = finder.castView(view, R.id.tv_cover_letter, "field 'tvCoverLetter'");
    // Same lookup-then-listener pattern as the back icon. All five clickable views share the
    // single onClick handler.
    view = finder.findRequiredView(source, R.id.btn_cover_letter, "field 'btnCoverLetter' and method 'onClick'");
    target.btnCoverLetter = finder.castView(view, R.id.btn_cover_letter, "field 'btnCoverLetter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_resume, "field 'btn_resume' and method 'onClick'");
    target.btn_resume = finder.castView(view, R.id.btn_resume, "field 'btn_resume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_apply_job, "field 'tvApplyJob' and method 'onClick'");
    target.tvApplyJob = finder.castView(view, R.id.tv_apply_job, "field 'tvApplyJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_save_job, "field 'laySaveJob' and method 'onClick'");
    target.laySaveJob = finder.castView(view, R.id.lay_save_job, "field 'laySaveJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_covet_letter, "field 'etCoverLetter'");
    target.etCoverLetter = finder.castView(view, R.id.et_covet_letter, "field 'etCoverLetter'");
    view = finder.findRequiredView(source, R.id.save_cover_letter, "field 'chSaveCoverLetter'");
    target.chSaveCoverLetter = finder.castView(view, R.id.save_cover_letter, "field 'chSaveCoverLetter'");
  }

  /**
   * Nulls every field that bind assigned, so the activity holds no view references after
   * unbinding. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgResultIcon = null;
    target.tvDate = null;
    target.tvFeatured = null;
    target.tvJobTitle = null;
    target.tvContact = null;
    target.tvEmail1 = null;
    target.tvEmail = null;
    target.tvMobile1 = null;
    target.tvMobile = null;
    target.tvCoverLetter = null;
    target.btnCoverLetter = null;
    target.btn_resume = null;
    target.linearLayout = null;
    target.tvApplyJob = null;
    target.laySaveJob = null;
    target.et_title = null;
    target.etCoverLetter = null;
    target.chSaveCoverLetter = null;
  }
}
