/*
 * Connects CompanyActivity's twelve view fields to the views in its layout, and releases them.
 * bind finds each required view by ID in source and stores it in target, cast to the field's type.
 * The back image and the company image also get click listeners that both call target.onClick,
 * which tells them apart by ID. unbind nulls every field, so target must not touch its views after
 * that.
 */
package priviria.app.com.priviria.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import priviria.app.com.priviria.R;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any ID missing from source makes findRequiredView fail with the field named in the
    // description string, so every view here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.no_items_tv, "field 'no_items_tv'");
    target.no_items_tv = finder.castView(view, R.id.no_items_tv, "field 'no_items_tv'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops rapid repeated taps before doClick, so a quick double tap on
    // the company image does not open AllCompanyList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_company, "field 'imgCompany' and method 'onClick'");
    target.imgCompany = finder.castView(view, R.id.img_company, "field 'imgCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.company_list, "field 'companyList'");
    target.companyList = finder.castView(view, R.id.company_list, "field 'companyList'");
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // topLine is declared as a plain View, so no cast is needed.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.lay_search, "field 'lay_search'");
    target.lay_search = finder.castView(view, R.id.lay_search, "field 'lay_search'");
    view = finder.findRequiredView(source, R.id.load_more_progressBar, "field 'loadMoreProgressBar'");
    target.loadMoreProgressBar = finder.castView(view, R.id.load_more_progressBar, "field 'loadMoreProgressBar'");
    view = finder.findRequiredView(source, R.id.load_more_footer, "field 'loadMoreFooter'");
    target.loadMoreFooter = finder.castView(view, R.id.load_more_footer, "field 'loadMoreFooter'");
    // This SwipeRefreshLayout is the one that CompanyActivity gives its pull-to-refresh listener
    // in init.
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  /**
   * Clearing the fields drops the activity's references to its views, and after this every field
   * reads null.
   */
  @Override public void unbind(T target) {
    target.no_items_tv = null;
    target.imgBack = null;
    target.imgCompany = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.companyList = null;
    target.topLine = null;
    target.lay_search = null;
    target.loadMoreProgressBar = null;
    target.loadMoreFooter = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
  }
}
