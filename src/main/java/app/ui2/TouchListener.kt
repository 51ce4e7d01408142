/*
 * Touch handler with two modes chosen at construction. In mode 0, a tap opens an activity's
 * schedule sheet, and tracking drops gestures that moved. Any other mode drives a slide-to-confirm
 * control. The drag must start on the slider icon and moves it with the finger; on release, the
 * control confirms or resets depending on how far the icon travelled.
 */
package app.ui2

import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import br.com.dormerix.zonaazul.view.SlideConfirmView

class TouchListener(private val target: KeyEvent.Callback?, private val mode: Int) :
    View.OnTouchListener {
    var tracking: Boolean = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> tracking = false
                    MotionEvent.ACTION_UP -> {
                        if (!tracking) {
                            // In this mode the target must be an ActivationActivityBase; a null
                            // target throws here.
                            val activity = (target as ActivationActivityBase?)!!
                            activity.scheduleSheet?.show(activity, null)
                        }
                    }

                    MotionEvent.ACTION_MOVE -> tracking = true
                }
                // Returning false leaves the event to the view's own handling, so this mode only
                // observes the gesture.
                return false
            }

            else -> {
                val view = target as SlideConfirmView?
                val iconView = view!!.binding.iconView
                val currentX = (iconView.getLayoutParams() as RelativeLayout.LayoutParams).leftMargin

                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        val maxSlide =
                            (view.binding.rootLayout.width - view.binding.iconView.width).toDouble()
                        // view.threshold scales the slider's travel. For example, a 500 px root, a
                        // 100 px icon and a threshold of 0.8 give 0.8 × 400 = 320 px of left
                        // margin needed to confirm.
                        val threshold = (view.threshold * maxSlide).toInt()

                        if (currentX >= threshold) {
                            view.confirmListener?.onConfirm()
                        } else {
                            view.resetSlider()
                        }
                        tracking = false
                    }

                    MotionEvent.ACTION_DOWN -> {
                        val sliderRect = Rect(
                            currentX, 0,
                            currentX + view.binding.iconView.width,
                            view.binding.iconView.height
                        )
                        // A touch outside the icon's current bounds returns false, so a drag
                        // cannot start elsewhere on the track.
                        if (!sliderRect.contains(
                                event.x.toInt(),
                                event.y.toInt()
                            )
                        ) return false

                        tracking = true
                        SlideConfirmView.updateSlidePosition(view, event.x)
                    }

                    else -> if (tracking) SlideConfirmView.updateSlidePosition(view, event.x)
                }
                return true
            }
        }
    }
}
