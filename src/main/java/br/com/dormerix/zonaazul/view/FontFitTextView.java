/*
 * Shrinks the text size until the current text fits on one line within the view's width minus its
 * horizontal padding, and never grows it beyond the size the view had when it was constructed.
 * Resizing is triggered from three places: text changes, size changes and measurement. Each of
 * these passes a width to fitTextToWidth, which binary-searches candidate sizes on a private Paint
 * and applies the result in pixels.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class FontFitTextView extends AppCompatTextView {

    /**
     * Separate copy of the view's paint, so that measuring trial sizes never changes the paint
     * used for drawing.
     */
    public final Paint paint;
    /**
     * Upper bound for every fit, read after the superclass constructor, so in the XML constructor
     * it reflects the size set in the layout.
     */
    public final float baseTextSize;

    public FontFitTextView(Context context) {
        super(context);

        paint = new Paint();
        paint.set(getPaint());
        baseTextSize = this.getTextSize();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.set(getPaint());
        baseTextSize = this.getTextSize();
    }

    public final void fitTextToWidth(int width, String text) {
        if (width <= 0 || text.isEmpty()) {
            return;
        }

        // Only the content area counts. For example, a width of 300 with padding 16 on each side
        // leaves 268 px for the text.
        int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();

        if (availableWidth <= 2) {
            return;
        }

        float minTextSize = 2;
        float maxTextSize = baseTextSize;
        float textSize = baseTextSize;
        // Re-copies the live paint first, so the measurement uses the current typeface and flags,
        // not those captured at construction.
        paint.set(getPaint());
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(text);

        // Restoring the base size here also undoes any earlier shrink once shorter text fits
        // again.
        if (textWidth <= availableWidth) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            return;
        }

        // Binary search for the largest text size that fits the available width
        while (maxTextSize - minTextSize > 0.5f) {
            // With base 40, the first probe is 21; if that measures narrower than the available
            // width, min becomes 21 and the next probe is 30.5. The loop stops when the interval
            // is at most 0.5.
            textSize = (maxTextSize + minTextSize) / 2;

            paint.setTextSize(textSize);
            float currentTextWidth = paint.measureText(text);

            if (currentTextWidth >= availableWidth) {
                maxTextSize = textSize;
            } else {
                minTextSize = textSize;
            }
        }

        // minTextSize is the largest probed size that measured strictly narrower than the
        // available width, or 2 if none did; textSize may be a probe that was too wide.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        String result = text.toString();
        // getWidth is 0 before the first layout, so the fit is skipped here until onSizeChanged or
        // onMeasure supplies a width.
        int width = getWidth();
        fitTextToWidth(width, result);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == oldw && h == oldh) {
            return;
        }

        fitTextToWidth(w, getText().toString());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = this.getMeasuredHeight();
        fitTextToWidth(parentWidth, getText().toString());
        // The measured width is forced to the size in the spec, whatever its mode, so the view
        // always takes the full width offered.
        this.setMeasuredDimension(parentWidth, height);
    }
}
