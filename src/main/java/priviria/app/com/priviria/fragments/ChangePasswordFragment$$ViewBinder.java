/*
 * Finds each required view of the change password layout by id, casts it and stores it in the
 * matching field of the target fragment, and nulls those fields again in unbind. The back image
 * and the reset button also get a click listener that forwards the tapped view to the fragment's
 * onClick, which tells them apart by id. bind must run before the fragment reads any of these
 * fields.
 */
package priviria.app.com.priviria.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_setting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.img_setting, "field 'imgSetting'");
    // The back image is both stored and wired for clicks, so its description names the field and
    // the method that need it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener holds back taps that come in quick succession, so a double tap pops
    // the back stack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lay_search_option, "field 'laySearcSoption'");
    target.laySearcSoption = finder.castView(view, R.id.lay_search_option, "field 'laySearcSoption'");
    view = finder.findRequiredView(source, R.id.et_current_password, "field 'etCurrentPassword'");
    target.etCurrentPassword = finder.castView(view, R.id.et_current_password, "field 'etCurrentPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    // The reset button id is matched here as it is spelled in the layout; the same view fills
    // layResetPassword and routes clicks to onClick.
    view = finder.findRequiredView(source, R.id.btn_reset_passeord, "field 'layResetPassword' and method 'onClick'");
    target.layResetPassword = finder.castView(view, R.id.btn_reset_passeord, "field 'layResetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set by bind, so the fragment keeps no reference to the views after its view
   * is gone.
   */
  @Override public void unbind(T target) {
    target.imgSetting = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.laySearcSoption = null;
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.layResetPassword = null;
  }
}
