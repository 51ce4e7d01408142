package br.com.dormerix.zonaazul.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import br.com.dormerix.zonaazul.model.CompleteActivation
import java.util.Locale

/**
 * Countdown of a parking activation on the activation detail screen: shows the time left until the
 * activation's end date (measured against the server's current date, so a wrong device clock does
 * not shift it) and tells the listener once it runs out. A silenced timer keeps counting but does
 * not report the end.
 */
class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Told once when the countdown of the current activation reaches zero. */
    fun interface Listener {
        fun onTimerFinished()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val timeText = TextView(context).apply { gravity = Gravity.CENTER }
    private var listener: Listener? = null
    private var activation: CompleteActivation? = null
    private var silent = false
    private var finished = false
    // Remaining time when the activation was set, and the elapsed-realtime clock at that moment.
    private var millisAtStart = 0L
    private var startedAt = 0L
    private val tick = Runnable { update() }

    init {
        addView(timeText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setActivation(activation: CompleteActivation?) {
        this.activation = activation
        handler.removeCallbacks(tick)
        finished = false
        val end = activation?.endDate
        if (end == null) {
            millisAtStart = 0L
            timeText.text = ""
            return
        }
        val now = activation.currentDate?.time ?: System.currentTimeMillis()
        millisAtStart = Math.max(0L, end.time - now)
        // An end already past is no countdown's end: only time running out here tells the listener.
        finished = millisAtStart == 0L
        startedAt = SystemClock.elapsedRealtime()
        update()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setSilent(silent: Boolean) {
        this.silent = silent
    }

    private fun update() {
        if (activation?.endDate == null) return
        val left = Math.max(0L, millisAtStart - (SystemClock.elapsedRealtime() - startedAt))
        val seconds = left / 1000L
        timeText.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L)
        if (left > 0L) {
            handler.postDelayed(tick, 1000L)
        } else if (!finished) {
            finished = true
            if (!silent) listener?.onTimerFinished()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (activation?.endDate != null && !finished) {
            handler.removeCallbacks(tick)
            update()
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
