/*
 * Wires the AllCompanyList screen's layout views into its fields and detaches them again. bind
 * looks up each id in the source and fails if that view is absent; it casts the view to the
 * field's type and stores it. The back image also gets a click listener that forwards to the
 * activity's onClick. unbind nulls the same eleven fields, so the activity keeps no view
 * references after teardown.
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

public class AllCompanyList$$ViewBinder<T extends AllCompanyList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap on back reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_company, "field 'imgCompany'");
    target.imgCompany = finder.castView(view, R.id.img_company, "field 'imgCompany'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lay_search, "field 'laySearch'");
    target.laySearch = finder.castView(view, R.id.lay_search, "field 'laySearch'");
    view = finder.findRequiredView(source, R.id.company_list, "field 'companyList'");
    target.companyList = finder.castView(view, R.id.company_list, "field 'companyList'");
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // topLine is declared as a plain View, so the found view is stored without a cast.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.load_more_progressBar, "field 'loadMoreProgressBar'");
    target.loadMoreProgressBar = finder.castView(view, R.id.load_more_progressBar, "field 'loadMoreProgressBar'");
    view = finder.findRequiredView(source, R.id.load_more_footer, "field 'loadMoreFooter'");
    target.loadMoreFooter = finder.castView(view, R.id.load_more_footer, "field 'loadMoreFooter'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgCompany = null;
    target.titleBar = null;
    target.etSearch = null;
    target.laySearch = null;
    target.companyList = null;
    target.topLine = null;
    target.loadMoreProgressBar = null;
    target.loadMoreFooter = null;
    target.swipeRefreshLayout = null;
  }
}
