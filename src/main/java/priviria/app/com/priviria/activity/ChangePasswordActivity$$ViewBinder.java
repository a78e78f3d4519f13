/*
 * Connects ChangePasswordActivity's view fields to the views in its layout, and clears them again.
 * bind looks up each required view in source by ID and casts it into the matching field of target.
 * It also gives the back image and the reset button click listeners that forward to
 * target.onClick. unbind sets the five fields back to null.
 */
package priviria.app.com.priviria.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the ID is absent from source, so a
    // layout lacking any of these views stops binding at once.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs, so a quick burst
    // of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_current_password, "field 'etCurrentPassword'");
    target.etCurrentPassword = finder.castView(view, R.id.et_current_password, "field 'etCurrentPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_reset_passeord, "field 'layResetPassword' and method 'onClick'");
    target.layResetPassword = finder.castView(view, R.id.btn_reset_passeord, "field 'layResetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.layResetPassword = null;
  }
}
