/*
 * Keeps a page indicator in step with a ViewPager. Only page selection matters: it moves the
 * indicator to the selected position, while scroll offsets and scroll-state changes are ignored.
 */
package app.util.messages;

import br.com.dormerix.zonaazul.view.PageIndicatorView;

import androidx.viewpager.widget.ViewPager;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
   public final PageIndicatorView indicator;

   public PageIndicatorListener(PageIndicatorView indicator) {
      this.indicator = indicator;
   }

   @Override
   public final void onPageScrolled(int page, float offset, int margin) {
   }

   @Override
   public final void onPageSelected(int position) {
      this.indicator.setCurrentPage(position);
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }
}
