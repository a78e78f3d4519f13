/*
 * Connects ForgotPasswordActivity's layout to its fields. bind finds the email field, the send
 * button and the skip and sign-in links by id, casts them and stores them on the target. Clicks on
 * the three clickable views go to the target's single onClick. unbind clears the four fields, but
 * the listeners stay attached to their views.
 */
package priviria.app.com.priviria.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named etUserName is bound to the et_email view, so the validation annotations on
    // that field check this view.
    view = finder.findRequiredView(source, R.id.et_email, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_email, "field 'etUserName'");
    // btn_send_passeord must exist under this exact id in the layout, or findRequiredView throws
    // with this description.
    view = finder.findRequiredView(source, R.id.btn_send_passeord, "field 'btnForgotPassword' and method 'onClick'");
    target.btnForgotPassword = finder.castView(view, R.id.btn_send_passeord, "field 'btnForgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    // Each clickable view gets its own debouncing listener, yet all forward to the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSignIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etUserName = null;
    target.btnForgotPassword = null;
    target.tvSkip = null;
    target.tvSignIn = null;
  }
}
