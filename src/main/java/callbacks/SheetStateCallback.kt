package callbacks

import android.view.View
import android.view.ViewGroup
import app.sheet.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet callback shared by the BaseBottomSheet overlays. The kind tells which sheet it was
 * made for; every sheet is handled the same way: the sheet keeps the behavior's current state, and
 * once the user drags it down to collapsed or hidden the backdrop fades out and the overlay is
 * taken off the screen that show() added it to. Sheets whose owner waits for the close are told
 * once they are hidden.
 */
class SheetStateCallback(val target: Any, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val sheet = target as BaseBottomSheet
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            // hide() has already faded the block and stored the hidden state; a drag has not.
            if (sheet.isOpen()) sheet.fadeBlock(true)
            sheet.currentState = newState
            (sheet.parent as? ViewGroup)?.removeView(sheet)
            // The confirm overlay tells its owner it closed; the owner reads the answer from dismissType.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && sheet is app.sheet.InfoOverlayView) sheet.listener.onDismiss()
            // The poll sheet tells its owner, which sends the answers with the order.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && sheet is app.sheet.LoadingOverlayView) sheet.listener?.onDismiss()
            // The micro insurance receipt sheet reports whether its button (confirm) closed it.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && sheet is app.sheet.MicroInsuranceReceiptSheet) { sheet.listener?.onResult(sheet.confirm); sheet.confirm = false }
            // The document format sheet tells its owner whether its button (confirm) closed it.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && sheet is app.sheet.DocumentFormatSheet) { (sheet.listener as? app.sheet.StringBooleanCallback)?.onFlag(sheet.confirm); sheet.confirm = false }
        } else {
            sheet.currentState = newState
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
