/*
 * Wires the profile screen's views into the UserProfileActivity fields marked with @Bind, and
 * routes clicks on the back, edit and delete-picture views to its onClick. bind looks up each id
 * in the source with findRequiredView, which throws an exception naming the field description when
 * the view is absent, then casts the view to the field's type. unbind clears the same ten fields
 * so the activity stops referencing its views. bind must run after the layout has been set, as
 * onCreate does through ButterKnife.bind.
 */
package priviria.app.com.priviria.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class UserProfileActivity$$ViewBinder<T extends priviria.app.com.priviria.activity.UserProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener lets one click through and ignores further debounced clicks until
    // its reset runs on the main thread, so a quick double tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_image_view, "field 'userImageView'");
    target.userImageView = finder.castView(view, R.id.user_image_view, "field 'userImageView'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
    target.imgEdit = finder.castView(view, R.id.img_edit, "field 'imgEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_phoneno, "field 'tvPhoneNo'");
    target.tvPhoneNo = finder.castView(view, R.id.tv_phoneno, "field 'tvPhoneNo'");
    view = finder.findRequiredView(source, R.id.ch_career, "field 'chCareer'");
    target.chCareer = finder.castView(view, R.id.ch_career, "field 'chCareer'");
    view = finder.findRequiredView(source, R.id.ch_partner, "field 'chPartner'");
    target.chPartner = finder.castView(view, R.id.ch_partner, "field 'chPartner'");
    // This is the only clickable view here that is a layout, so a tap anywhere inside it reaches
    // onClick with the layout's id.
    view = finder.findRequiredView(source, R.id.layout_img_delete, "field 'layout_img_delete' and method 'onClick'");
    target.layout_img_delete = finder.castView(view, R.id.layout_img_delete, "field 'layout_img_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.userImageView = null;
    target.imgEdit = null;
    target.tvUserName = null;
    target.tvEmail = null;
    target.tvCode = null;
    target.tvPhoneNo = null;
    target.chCareer = null;
    target.chPartner = null;
    target.layout_img_delete = null;
  }
}
