package app.ui3

import android.os.SystemClock
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class UrlClickMovementMethod(
    private val onUrlClick: (URLSpan) -> Unit,
) : LinkMovementMethod() {

    private var lastClickTime: Long = 0

    /**
     * Taps on a link closer together than this many milliseconds are dropped.
     */
    var clickIntervalMs: Int = 1000 // intervalo que você escolher em ms

    override fun onTouchEvent(
        widget: TextView?,
        buffer: Spannable?,
        event: MotionEvent?
    ): Boolean {
        if (widget == null || buffer == null || event == null) return false

        // Converts the touch point into layout coordinates by removing padding and adding scroll.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        // Only spans covering the touched offset count; with several, the first one is used.
        val links = buffer.getSpans(off, off, URLSpan::class.java)
        if (event.action == MotionEvent.ACTION_UP && links.isNotEmpty()) {
            val span = links[0]
            // Checa se já passou tempo suficiente desde o último click
            if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
                // Ignora click rápido demais
                return false
            }
            // The time is recorded before the callback, so a slow callback still starts the
            // interval.
            lastClickTime = SystemClock.elapsedRealtime()
            onUrlClick(span)
            return true
        }
        // Any other event, even one off a link, goes to the default handling.
        return super.onTouchEvent(widget, buffer, event)
    }
}
