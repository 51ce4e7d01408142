/*
 * Holds the views of a paged screen, plus the current page and page count it shows. The views are
 * an app bar, a lockable view pager, a list, and a footer with a title. Every view is fixed at
 * construction, while the two page numbers are mutable and fed through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class PagedLayoutBinding extends ViewDataBinding {
  public final CustomAppBarHelp appBar;

  public final LinearLayout container;

  public final LoadingView loadingView;

  /**
   * Both page values are boxed Integers that start as null, so code reading them must handle the
   * unset case before unboxing.
   */
  public Integer mCurrentPage;

  public Integer mPageCount;

  public final LockableViewPager viewPager;

  public final RecyclerView recyclerView;

  public final LinearLayout footerLayout;

  public final TextView titleText;

  public PagedLayoutBinding(DataBindingComponent component, View view,
      CustomAppBarHelp appBar, LinearLayout container, LoadingView loadingView,
      LockableViewPager viewPager, RecyclerView recyclerView, LinearLayout footerLayout,
      TextView titleText) {
    // Zero observable local fields are tracked, so the superclass registers no field listeners for
    // this binding.
    super((Object) component, view, 0);
    this.appBar = appBar;
    this.container = container;
    this.loadingView = loadingView;
    this.viewPager = viewPager;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
  }

  public abstract void setCurrentPage(Integer currentPage);

  public abstract void setPageCount(Integer pageCount);
}
