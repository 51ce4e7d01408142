package ui

import android.view.View
import br.com.dormerix.zonaazul.activity.PDFRendererActivity

/**
 * Top-bar buttons of the document viewer: kind 0 (the dots) opens the options sheet, any other
 * kind (share) shares the document.
 */
class PdfClickListener(private val activity: PDFRendererActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.comboOptionsBottomSheet.show()
            else -> activity.sharePdf()
        }
    }
}
