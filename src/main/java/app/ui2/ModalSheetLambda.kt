package app.ui2

import br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity

// Suspends until the activity's modal bottom sheet is shown (kind 1) or hidden (any other kind).
suspend fun ModalSheetLambda(
    kind: Int,
    activity: ValidateDeviceTypeActivity,
) {
    if (kind == 1) {
        activity.modalBottomSheetState.show()
    } else {
        activity.modalBottomSheetState.hide()
    }
}
