/*
 * Shows the time left until endDate in a component_count_down_time layout, refreshed through a
 * main-thread handler. start computes the remaining milliseconds and calls updateTimer, which
 * posts tickRunnable a second later while time remains and writes the clamped remainder into the
 * binding; once none is left it stops and, if a listener is set, sets showDetails on the payment
 * activity's binding. Detaching drops the pending tick and attaching again resumes it while time
 * remains.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.LongValueBinding
import app.util.messages.CountDownListener
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.jalravo.bhz.R
import callbacks.PixCountDownListener
import java.util.Date
import parking.monthly.ui.SwitchRunnable

class CountDownTimeView : FrameLayout {
    lateinit var binding: LongValueBinding
    private val handler = Handler(Looper.getMainLooper())
    private val tickRunnable: Runnable = SwitchRunnable(this, 12)
    private var running = false
    private var millisLeft: Long = 0
    var endDate: Date? = null
    private var listener: CountDownListener? = null
    var order: Order? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.component_count_down_time, this, true)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.component_count_down_time,
                this, true
            )
        }
    }

    fun updateTimer() {
        if (isInEditMode) return
        // Removing any pending tick first keeps at most one tick queued, however often updateTimer
        // is called.
        handler.removeCallbacks(tickRunnable)
        // This test uses millisLeft as left by the previous call, before it is recomputed below.
        if (millisLeft > 0) {
            handler.postDelayed(tickRunnable, 1000)
        } else {
            // Stop counter
            running = false
            if (listener != null) {
                // The listener must be a PixCountDownListener whose activity is a
                // PixPaymentActivity; either cast throws otherwise.
                val pixCountDownListener: PixCountDownListener = listener as PixCountDownListener
                val paymentActivity: PixPaymentActivity =
                    (pixCountDownListener.activity as PixPaymentActivity)
                paymentActivity.binding.setShowDetails(true)
            }
        }
        val now: Date = Date()
        // endDate must be set here. The remainder never goes below zero: with endDate 90 s ahead
        // it is 90000, with endDate already past it is 0.
        millisLeft = Math.max(0, endDate!!.getTime() - now.getTime())
        binding.setValue(millisLeft)
    }

    /** The seconds the order had left when the binding last read it; the count starts from it. */
    var remainingSeconds: Long = 0

    /** Set once the count was started, so a later rebind does not start it again. */
    var started = false

    /** The listener told when the count reaches zero, if one was set. */
    val countDownListener: CountDownListener?
        get() = listener

    /** Starts counting down to endDate, one tick a second; does nothing without an endDate. */
    fun start() {
        val end = endDate ?: return
        millisLeft = Math.max(0, end.time - Date().time)
        running = true
        updateTimer()
    }

    fun setListener(countDownListener: CountDownListener) {
        listener = countDownListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes ticking only when time was left when the view was detached; a finished count
        // stays stopped.
        if (!running && millisLeft > 0) {
            updateTimer()
            running = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (running) {
            handler.removeCallbacks(tickRunnable)
            running = false
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
