package br.com.dormerix.zonaazul.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose picture can be zoomed with two fingers (between 1x and [MAX_SCALE]) and
 * dragged with one. A new image, or a new size, puts the picture back at its fitted, centred
 * position.
 */
class ZoomPanImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** A fixed height in pixels set by the layout's binding; 0 keeps the measured height. */
    @JvmField
    var viewCustomHeight = 0

    private val imageMatrixState = Matrix()
    private var currentScale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (currentScale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            val factor = target / currentScale
            currentScale = target
            imageMatrixState.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = imageMatrixState
            return true
        }
    })

    @Suppress("SENSELESS_COMPARISON")
    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        // The base constructor may call this before this class's fields are initialised.
        if (imageMatrixState != null) resetZoom()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (viewCustomHeight > 0) setMeasuredDimension(measuredWidth, viewCustomHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetZoom()
    }

    /** Fits the picture inside the view, centred, at 1x. */
    fun resetZoom() {
        val d = drawable
        currentScale = 1f
        imageMatrixState.reset()
        if (d != null && width > 0 && height > 0 && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            val fit = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
            imageMatrixState.postScale(fit, fit)
            imageMatrixState.postTranslate((width - d.intrinsicWidth * fit) / 2f, (height - d.intrinsicHeight * fit) / 2f)
        }
        scaleType = ScaleType.MATRIX
        imageMatrix = imageMatrixState
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                dragging = true
            }
            MotionEvent.ACTION_MOVE -> if (dragging && !scaleDetector.isInProgress && event.pointerCount == 1) {
                imageMatrixState.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = imageMatrixState
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A lifted finger restarts the drag from wherever the remaining one is.
                dragging = event.actionMasked == MotionEvent.ACTION_POINTER_UP
                val index = if (event.actionIndex == 0 && event.pointerCount > 1) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
            }
        }
        return true
    }

    companion object {
        const val MAX_SCALE = 4f
    }
}
