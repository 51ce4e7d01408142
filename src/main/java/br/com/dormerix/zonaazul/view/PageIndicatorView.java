/*
 * Draws one circle per page in a horizontal row, the current page filled and the rest outlined,
 * and sizes itself to fit them. init fixes the sizes in density-scaled pixels, onMeasure stores
 * the measured size for onDraw, and setCurrentPage and setPageCount trigger a redraw.
 * setupWithViewPager takes the page count from the pager's adapter and registers a
 * PageIndicatorListener that receives this view. The two Paint fields hold the filled and outlined
 * styles, and the colour setters change them in place.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

import app.util.messages.PageIndicatorListener;

public class PageIndicatorView extends View {

    public Paint bulletPaint;
    public Paint bulletStrokePaint;
    public int strokeWidth;
    public int radius;
    public Point size;
    public int spacing;
    public int color;
    /**
     * 0 at runtime until set, so nothing is drawn; 3 in the layout editor for a preview.
     */
    public int pageCount;
    public int currentPage;

    public PageIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        float density = getResources().getDisplayMetrics().density;

        // Both paints start from this resolved accent colour.
        color = context.getColor(AppUtils.resolveResourceId("color", R.color.colorAccent, context));
        // radius and spacing scale with density, so 4 and 8 dp become 8 and 16 px at density 2;
        // strokeWidth stays 2 raw pixels.
        radius = Math.round(4 * density);
        spacing = Math.round(8 * density);
        strokeWidth = 2;
        currentPage = 0;

        if (isInEditMode()) {
            pageCount = 3;
        }

        size = new Point(0, 0);

        bulletPaint = new Paint();
        bulletPaint.setStyle(Paint.Style.FILL);
        bulletPaint.setColor(color);
        bulletPaint.setStrokeWidth(strokeWidth);
        bulletPaint.setAlpha(255);
        bulletPaint.setAntiAlias(true);

        bulletStrokePaint = new Paint();
        bulletStrokePaint.setStyle(Paint.Style.STROKE);
        bulletStrokePaint.setColor(color);
        bulletStrokePaint.setStrokeWidth(strokeWidth);
        bulletStrokePaint.setAlpha(255);
        bulletStrokePaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = bulletPaint;
        Paint stroke = bulletStrokePaint;

        // The current page is drawn filled, the others outlined
        for (int i = 0; i < pageCount; i++) {
            // Each centre is i*(2*radius + spacing) + radius + strokeWidth, so radius 8, spacing
            // 16 and stroke 2 place centres at 10, 34 and 58; the y centre is the measured height
            // halved with integer division.
            canvas.drawCircle(
                i * radius * 2 + radius + spacing * i + strokeWidth,
                size.y / 2,
                radius,
                i == currentPage ? paint : stroke
            );
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces whatever the parent allowed; for 3 pages at radius 8, spacing 16 and stroke 2,
        // the width is 48 + 32 + 4 = 84 and the height 16 + 4 = 20.
        int desiredWidth = radius * 2 * pageCount + spacing * (pageCount - 1) + (strokeWidth * 2);
        int desiredHeight = radius * 2 + (strokeWidth * 2);

        setMeasuredDimension(desiredWidth, desiredHeight);

        // Stored for onDraw, which reads the height to centre the bullets.
        size.x = getMeasuredWidth();
        size.y = getMeasuredHeight();
    }

    /**
     * Overloads View.setBackground with an int colour and switches the outline paint to fill, so
     * non-current pages become solid dots until setBulletStrokeColor restores the stroke.
     */
    public void setBackground(int color) {
        if (bulletStrokePaint != null) {
            bulletStrokePaint.setStyle(Paint.Style.FILL);
            bulletStrokePaint.setColor(color);
            invalidate();
        }
    }

    public void setBulletColor(int color) {
        if (bulletPaint != null) {
            bulletPaint.setStyle(Paint.Style.FILL);
            bulletPaint.setColor(color);
            invalidate();
        }
    }

    public void setBulletStrokeColor(int color) {
        if (bulletStrokePaint != null) {
            bulletStrokePaint.setStyle(Paint.Style.STROKE);
            bulletStrokePaint.setColor(color);
            invalidate();
        }
    }

    public void setCurrentPage(int currentPage) {
        // postInvalidate may be called from any thread, whereas the colour setters use invalidate,
        // which belongs on the UI thread.
        this.currentPage = currentPage;
        postInvalidate();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // The width depends on the count, so the view is measured again
        requestLayout();
        postInvalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        int count = adapter.getCount();
        // A single page hides the indicator and registers no listener; any other count, zero
        // included, shows it and adds a listener, one more on each call.
        if (count == 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            viewPager.addOnPageChangeListener(new PageIndicatorListener(this));
        }

        // currentPage is not reset here, so it keeps its earlier value.
        pageCount = adapter.getCount();

        requestLayout();
        postInvalidate();
    }
}
