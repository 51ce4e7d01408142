package sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.sheet.BottomSheetBase
import br.com.dormerix.zonaazul.model.Banner
import br.com.jalravo.bhz.R

/**
 * Sheet that shows a result message (a [Banner]'s title, text and link) with one confirm button; the
 * button reports to the listener with the banner shown, then closes the sheet.
 */
class ConfirmationSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BottomSheetBase(context, attrs, defStyle) {

    /** Told that the confirm button (its view) was pressed, with the banner shown. */
    fun interface Listener {
        fun onConfirm(view: View, banner: Banner?)
    }

    private var listener: Listener? = null
    var banner: Banner? = null
        private set
    private val titleView: TextView
    private val textView: TextView
    private val linkView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.bottom_sheet_upload_confirmation, this, true)
        block = findViewById<View>(R.id.block)
        dialog = findViewById<View>(R.id.dialog)
        titleView = findViewById<TextView>(R.id.confirmation_title)!!
        textView = findViewById<TextView>(R.id.confirmation_text)!!
        linkView = findViewById<TextView>(R.id.confirmation_link)!!
        findViewById<View>(R.id.confirmation_button)?.setOnClickListener { v ->
            listener?.onConfirm(v, banner)
            dismiss()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setBanner(banner: Banner?) {
        this.banner = banner
        titleView.text = banner?.title
        textView.text = banner?.text
        linkView.text = banner?.link
    }
}
