package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Notice strip of the maintenance detail sheet telling the user that the revision is being
 * edited; hidden until show() fades it in.
 */
class EditModeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun show() {
        alpha = 0f
        visibility = VISIBLE
        animate().alpha(1f).setDuration(200L).start()
    }

    fun hide() {
        visibility = GONE
    }
}
