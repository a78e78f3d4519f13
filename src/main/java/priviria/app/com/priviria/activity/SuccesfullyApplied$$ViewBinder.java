/*
 * Binds SuccesfullyApplied's view fields to views found through the Finder and routes taps on the
 * back image to the target's onClick. unbind() clears those fields.
 */
package priviria.app.com.priviria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class SuccesfullyApplied$$ViewBinder<T extends SuccesfullyApplied> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is not in the layout, and the quoted field name goes into
     * that error. Each view is found first and then cast to the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_applied, "field 'imgApplied'");
        target.imgApplied = finder.castView(view, R.id.img_applied, "field 'imgApplied'");
        view = finder.findRequiredView(source, R.id.tv_applied, "field 'tvApplied'");
        target.tvApplied = finder.castView(view, R.id.tv_applied, "field 'tvApplied'");
        view = finder.findRequiredView(source, R.id.tv_applied_post, "field 'tvAppliedPost'");
        target.tvAppliedPost = finder.castView(view, R.id.tv_applied_post, "field 'tvAppliedPost'");
        view = finder.findRequiredView(source, R.id.tv_applied_posted_by, "field 'tvpostedBy'");
        target.tvpostedBy = finder.castView(view, R.id.tv_applied_posted_by, "field 'tvpostedBy'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // DebouncingOnClickListener drops repeat taps that come in quick succession before it
        // calls target.onClick, so one burst of taps finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Nulls the same six fields that bind() set, so the target stops holding the views.
     */
    @Override public void unbind(T target) {
        target.imgApplied = null;
        target.tvApplied = null;
        target.tvAppliedPost = null;
        target.tvpostedBy = null;
        target.imgBack = null;
        target.tvTitle = null;
    }
}
