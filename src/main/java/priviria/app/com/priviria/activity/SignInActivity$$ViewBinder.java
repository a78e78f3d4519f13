/*
 * Binds the sign-in screen's views into the activity's fields and sends clicks on the sign-in
 * button, the forgot-password link and the skip link to the activity's single onClick handler.
 * bind looks up each view by id in the source, casts it into its field and, for the three
 * clickable views, attaches a debouncing listener. unbind clears all five fields so the activity
 * stops holding the views. The fields are only usable between bind and unbind.
 */
package priviria.app.com.priviria.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class SignInActivity$$ViewBinder<T extends priviria.app.com.priviria.activity.SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout lacks this id, and the quoted string names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.et_usrname, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_usrname, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onClick'");
    target.btnSignIn = finder.castView(view, R.id.btn_sign_in, "field 'btnSignIn'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, so a double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgot_pass, "field 'tvForgotPassword' and method 'onClick'");
    target.tvForgotPassword = finder.castView(view, R.id.tv_forgot_pass, "field 'tvForgotPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing the references lets the views be collected; any field access after this sees null.
   */
  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etPassword = null;
    target.btnSignIn = null;
    target.tvForgotPassword = null;
    target.tvSkip = null;
  }
}
