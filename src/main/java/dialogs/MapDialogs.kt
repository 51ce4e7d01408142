package dialogs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Location prompt of the map-based screens: hidden until [show]; tapping it tells the listener to
 * ask for the location permission.
 */
class MapDialogs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the user asks for location access from the prompt. */
    fun interface EventListener {
        fun onPermissionRequested()
    }

    private var eventListener: EventListener? = null

    init {
        visibility = GONE
        setOnClickListener { eventListener?.onPermissionRequested() }
    }

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
