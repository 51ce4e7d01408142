/*
 * Draws a drawer-arrow icon with a red circle badge near its top-right corner, plus optional white
 * bold text centred in the circle.
 */
package app.util.messages

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.ui2.BaseMainActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

class BadgeDrawable : DrawerArrowDrawable {

    val circlePaint = Paint()
    val textPaint = Paint()

    var text: String? = null
    /**
     * Redraws only when the value actually changes.
     */
    var visible = true
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    constructor(activity: BaseMainActivity) : super(activity) {
        circlePaint.color = Color.RED
        circlePaint.isAntiAlias = true
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textAlign = Paint.Align.CENTER
        // The text is 30% of the icon's intrinsic height.
        textPaint.textSize = intrinsicHeight * 0.3f
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (visible) {
            val b = bounds
            // Example: 48×48 bounds put the centre at (40.8, 7.2) with radius 14.4, so the circle
            // runs past the top and right edges.
            val cx = b.width() * 0.85f
            val cy = b.height() * 0.15f
            val cr = b.width() * 0.3f
            canvas.drawCircle(cx, cy, cr, circlePaint)
            val text = text
            if (text != null && text.isNotEmpty()) {
                val textBounds = Rect()
                textPaint.getTextBounds(text, 0, text.length, textBounds)
                // Adding half the text's bounds height to the baseline centres the glyphs
                // vertically on cy; the half uses integer division.
                canvas.drawText(text, cx, cy + textBounds.height() / 2, textPaint)
            }
        }
    }

}
