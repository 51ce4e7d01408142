/*
 * Builds an information sheet in code rather than from a layout. A backdrop fills the sheet, and a
 * white vertical panel at its bottom holds a title and a text. Both views are handed to
 * BottomSheetBase as block and dialog. show(title, text) fills the texts and opens the sheet, and
 * dismiss tells the callback only when the sheet was open and not animating.
 */
package sheets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.sheet.BottomSheetBase
import app.util.messages.DismissCallback

/**
 * Information sheet of the activation detail screen: a dimmed backdrop and a panel with a title
 * and a text. The listener is told when it closes.
 */
class InfoBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BottomSheetBase(context, attrs, defStyleAttr) {

    private var listener: DismissCallback? = null
    private val titleView = TextView(context)
    private val textView = TextView(context)

    init {
        val backdrop = View(context)
        backdrop.setBackgroundColor(Color.parseColor("#99000000"))
        backdrop.setOnClickListener { close() }
        // The backdrop is added first, so the panel added after it draws above it.
        addView(backdrop, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.setBackgroundColor(Color.WHITE)
        // This is 24 dp in pixels: at density 2.0 it comes to 48 px on every side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        panel.setPadding(padding, padding, padding, padding)
        panel.addView(titleView)
        panel.addView(textView)
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        setBlock(backdrop)
        setDialog(panel)
    }

    fun setListener(listener: DismissCallback?) {
        this.listener = listener
    }

    /** Shows the sheet with this title and text. */
    fun show(title: String?, text: String?) {
        titleView.text = title
        textView.text = text
        show()
    }

    override fun dismiss() {
        // This is read before super.dismiss() runs, so it reflects the sheet as the close began. A
        // dismiss while the sheet is closed or mid-animation does not notify the listener.
        val wasOpen = isOpen() && !animating
        super.dismiss()
        if (wasOpen) listener?.onDismiss()
    }
}
