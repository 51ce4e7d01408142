/*
 * Runs one of two actions when a dialog button is pressed, picked by the kind fixed at
 * construction: kind 0 requests the permissions held in the payload, and every other kind starts a
 * status request for an upload mask on the gallery screen.
 */
package app.ui2

import android.content.DialogInterface
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.model.UploadMask
import org.greenrobot.eventbus.EventBus
import androidx.core.app.ActivityCompat
import app.events.IdNamePair

class DialogClickListener : DialogInterface.OnClickListener {

    val kind: Int
    val activity: BaseActivity

    // The permission list (kind 0) or the UploadMask.
    val payload: Any?

    constructor(activity: BaseActivity, payload: Any?, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.payload = payload
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = payload as Array<String>
                ActivityCompat.requestPermissions(activity, permissions, 10)
            }
            else -> {
                val galleryActivity = activity as UploadGalleryActivity
                val mask = payload as UploadMask
                galleryActivity.binding.loading.show()
                // The pair is kept in statusRequestId and that same object is posted, with a null
                // id when no vehicle is set.
                galleryActivity.statusRequestId = IdNamePair(galleryActivity.vehicle?.id, mask.position)
                EventBus.getDefault().post(galleryActivity.statusRequestId)
                dialog.dismiss()
            }
        }
    }

}
