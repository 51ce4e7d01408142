package ui

import android.view.View
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity
import br.com.dormerix.zonaazul.model.CRLVOption

/**
 * Clicks of the CRLV screen's buttons: kind 0 the app bar's options (dots) button, 1 the document
 * block's action button (downloads and opens the document), 2 its open button (the cached copy
 * first), 3 the bottom block's button (imports a document file).
 */
class AppBarViewModel(val activity: VehicleCRLVActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.handleOption(CRLVOption(null, null, "OPTIONS"))
            1 -> activity.requestDocument(false)
            2 -> activity.handleOption(CRLVOption(null, null, "OPEN"))
            else -> activity.handleOption(CRLVOption(null, null, "FILE_IMPORT"))
        }
    }
}
