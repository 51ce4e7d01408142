package br.com.dormerix.zonaazul.adapter;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller installed in LockableViewPager in place of the pager's own: every page scroll takes
 * scrollDuration milliseconds, whatever duration the pager asks for.
 */
public class ViewPagerScroller extends Scroller {

    public int scrollDuration;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
