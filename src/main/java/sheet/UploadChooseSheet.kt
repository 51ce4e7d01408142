package sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.sheet.BottomSheetBase
import br.com.jalravo.bhz.R
import br.com.dormerix.zonaazul.model.UploadMask

/**
 * Sheet that asks where the photo for a vehicle picture slot comes from: the camera or the
 * gallery. Both buttons report to the listener with the slot being filled, then close the sheet.
 */
class UploadChooseSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BottomSheetBase(context, attrs, defStyle) {

    /** Told which button was pressed (by its view) and the slot the photo is for. */
    fun interface Listener {
        fun onChoose(view: View, uploadMask: UploadMask?)
    }

    private var listener: Listener? = null
    var uploadMask: UploadMask? = null
        private set
    private val titleView: TextView
    private val descriptionView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.bottom_sheet_upload_choose, this, true)
        block = findViewById<View>(R.id.block)
        dialog = findViewById<View>(R.id.dialog)
        titleView = findViewById<TextView>(R.id.upload_choose_title)!!
        descriptionView = findViewById<TextView>(R.id.upload_choose_description)!!
        block?.setOnClickListener { dismiss() }
        val onButton = OnClickListener { v ->
            listener?.onChoose(v, uploadMask)
            dismiss()
        }
        findViewById<View>(R.id.dialog_open_camera_button)?.setOnClickListener(onButton)
        findViewById<View>(R.id.dialog_open_gallery_button)?.setOnClickListener(onButton)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Same as show(). */
    fun open() = show()

    /** The slot the picked photo will fill; its title and description head the sheet. */
    fun setUploadMask(mask: UploadMask?) {
        uploadMask = mask
        titleView.text = mask?.title
        descriptionView.text = mask?.description
    }
}
