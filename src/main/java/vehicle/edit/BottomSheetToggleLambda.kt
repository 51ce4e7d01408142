package vehicle.edit

import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the sheet animation finishes, so code after this call in the same coroutine sees
 * the final sheet state.
 */
class BottomSheetToggleLambda(private val activity: VehicleEditRegisterActivity, private val variant: Int) : suspend (CoroutineScope) -> Unit {
override suspend fun invoke(scope: CoroutineScope) {
    // Variant 2 hides the bottom sheet, every other variant shows it
    if (variant == 2) activity.modalBottomSheetState.hide() else activity.modalBottomSheetState.show()
}
}
