/*
 * Renders one tax group as a padded TaxDebitItem followed by a 15 dp gap. Selections go into
 * selectedState, and clicks go into pendingState before being forwarded to onItemClick.
 */
package app.debits.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.VehicleTaxes

@Composable
fun TaxItemsListContent(
    taxes: VehicleTaxes,
    plate: String,
    onItemClick: (String) -> Unit,
    selectedState: MutableState<Any?>,
    pendingState: MutableState<Any?>
) {
    // Remembered without keys, so this lambda keeps the first selectedState it captured.
    val onSelect: (Any?) -> Unit = remember {
        { value: Any? -> selectedState.value = value }
    }
    // Keyed on onItemClick, so a new callback rebuilds the lambda. pendingState is set first, so
    // it already holds the clicked value when onItemClick runs.
    val onClick: (String) -> Unit = remember(onItemClick) {
        { value: String ->
            pendingState.value = value
            onItemClick(value)
        }
    }
    TaxDebitItem(
        Modifier.padding(horizontal = 20.dp),
        taxes,
        plate,
        onSelect,
        onClick
    )
    Spacer(Modifier.height(15.dp))
}
