package app.util.messages

import android.view.View
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet callback that keeps a sheet's own copy of its behavior state. Kind 1 is the vehicle
 * selector, whose isHiddenOrCollapsed() reads that copy.
 */
class SheetStateListener(val target: Any, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            1 -> (target as SelectVehicleBottomSheet).state = newState
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
