package app.util.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A full-height panel shown over a screen's content. Its [state] uses the BottomSheetBehavior
 * states: hidden until it is opened, expanded while open; the home screens close it on back.
 */
class SheetPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the panel opens or closes; both do nothing unless overridden. */
    interface EventListener {
        fun onOpen() {}

        fun onClose() {}
    }

    var state: Int = BottomSheetBehavior.STATE_HIDDEN
        private set

    private var eventListener: EventListener? = null

    init {
        visibility = GONE
    }

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    fun open() {
        state = BottomSheetBehavior.STATE_EXPANDED
        visibility = VISIBLE
        eventListener?.onOpen()
    }

    fun close() {
        state = BottomSheetBehavior.STATE_HIDDEN
        visibility = GONE
        eventListener?.onClose()
    }
}
