/*
 * Turns a section's open or closed toggle into a delayed, animated scroll of the vehicle form
 * list, launched on the activity's scope.
 */
package vehicle.edit

import androidx.compose.foundation.lazy.LazyListState

import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * On open, waits 200 ms, then scrolls to list index 1; closing does nothing.
 */
internal fun VehicleEditRegisterActivity.handleScrollOnToggle(listState: LazyListState): (Boolean) -> Unit =
    onToggle@{ isOpen ->
        if (isOpen) {
            scope.launch {
                delay(200)
                listState.animateScrollToItem(1)
            }
        }
    }

/**
 * Same pattern, but waits 300 ms and targets index 3.
 */
internal fun VehicleEditRegisterActivity.handleScrollDownOnToggle(listState: LazyListState): (Boolean) -> Unit =
    onToggle@{ isOpen ->
        if (isOpen) {
            scope.launch {
                delay(300)
                listState.animateScrollToItem(3)
            }
        }
    }
