/*
 * Callable object that renders one row of a lazy list of cancellation reasons, holding the list
 * and the click handler so that a row can be built from its index alone.
 */
package parking.monthly.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import br.com.jalravo.bhz.R

// Content of one row in the cancellation reasons list: the reason followed by a divider.
class CancellationReasonItemContent(
    private val reasons: List<CancellationReason>,
    private val onReasonClick: (CancellationReason) -> Unit
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, pos: Int) {
        // pos must be a valid index into reasons, or the lookup throws IndexOutOfBoundsException;
        // the lazy item scope is not used.
        val reason = reasons[pos]
        // The clicked reason is passed to onReasonClick unchanged.
        CancellationReasonItem(reason) { onReasonClick(it) }
        // A full-width 2 dp separator in the line colour resource follows every row, the last row
        // included.
        Divider(
            Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(colorResource(id = R.color.line))
        )
    }

}
