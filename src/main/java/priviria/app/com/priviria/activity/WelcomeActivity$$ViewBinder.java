/*
 * Attaches the welcome screen's two buttons, two texts and logo to WelcomeActivity's @Bind fields,
 * and each of these views must exist in the layout. Button clicks are forwarded to the activity's
 * onClick through debounced listeners that ignore quick repeat taps, and unbind nulls all five
 * fields. WelcomeActivity binds only when it shows its layout, so bind does not run for a user who
 * is already signed in.
 */
package priviria.app.com.priviria.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class WelcomeActivity$$ViewBinder<T extends priviria.app.com.priviria.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onClick'");
    target.btnSignIn = finder.castView(view, R.id.btn_sign_in, "field 'btnSignIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_skip_search, "field 'btnSkip' and method 'onClick'");
    target.btnSkip = finder.castView(view, R.id.btn_skip_search, "field 'btnSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two texts and the logo get no listener; they are bound only so that init can set their
    // text and animations.
    view = finder.findRequiredView(source, R.id.welcome_text, "field 'tvWelcoms'");
    target.tvWelcoms = finder.castView(view, R.id.welcome_text, "field 'tvWelcoms'");
    view = finder.findRequiredView(source, R.id.welcome_text1, "field 'tvWelcoms1'");
    target.tvWelcoms1 = finder.castView(view, R.id.welcome_text1, "field 'tvWelcoms1'");
    view = finder.findRequiredView(source, R.id.img_welcome_logo, "field 'imgWelcome'");
    target.imgWelcome = finder.castView(view, R.id.img_welcome_logo, "field 'imgWelcome'");
  }

  @Override public void unbind(T target) {
    target.btnSignIn = null;
    target.btnSkip = null;
    target.tvWelcoms = null;
    target.tvWelcoms1 = null;
    target.imgWelcome = null;
  }
}
