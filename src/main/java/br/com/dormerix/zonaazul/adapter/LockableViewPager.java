/*
 * A ViewPager whose swiping can be turned off, whose page animation length comes from a scroller
 * swapped in by reflection, and whose height can follow another view. Touch events reach ViewPager
 * only while pagingEnabled is true, and measuring uses measureHeightView whenever it is set.
 */
package br.com.dormerix.zonaazul.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;


public class LockableViewPager extends ViewPager {

    /**
     * Null keeps ViewPager's normal measuring; any other view sets the pager height in onMeasure.
     */
    public View measureHeightView;

    /**
     * Starts false, so swipes are ignored until setPagingEnabled(true) is called.
     */
    public boolean pagingEnabled;
    public ViewPagerScroller scroller;

    public LockableViewPager(Context context) {
        this(context, null);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swap ViewPager's private scroller for one with a configurable duration
        try {
            // These names refer to ViewPager internals; if either lookup fails, the error is only
            // logged and the stock scroller stays.
            Field defaultInterpolator = ViewPager.class.getDeclaredField("mScroller");
            defaultInterpolator.setAccessible(true);

            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // Reuses ViewPager's own interpolator, so the swap changes only the duration.
            this.scroller = new ViewPagerScroller(getContext(), (Interpolator) interpolatorField.get(null));
            this.scroller.scrollDuration = 300;

            defaultInterpolator.set(this, scroller);
        } catch (Exception e) {
            Log.e("SCROLL", "error of change scroller ", e);
        }
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // The && short-circuits, so with paging off ViewPager never sees the gesture and the
            // event is reported as unhandled.
            return this.pagingEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return this.pagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    // When a view is set, the pager takes that view's measured height
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureHeightView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        View container = measureHeightView;

        // Used below as the height spec: UNSPECIFIED lets the view report its full natural height
        // under the pager's own width spec.
        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        container.measure(widthMeasureSpec, widthMeasureSpec1);
        int height = container.getMeasuredHeight();

        // Clamps only negative heights; a view measuring 480 px, for example, yields an EXACTLY
        // 480 spec.
        if (height <= 0) {
            height = 0;
        }
        int finalHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int finalWidth = widthMeasureSpec;

        super.onMeasure(finalWidth, finalHeight);
    }

    public void setScrollDuration(int milliseconds) {
        scroller.scrollDuration = milliseconds;
    }
}
