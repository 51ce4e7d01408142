/*
 * Supplies the item content for an indexed lazy list of payment invoices. For each index it draws
 * the invoice through PaymentHistoryItem, followed by a full-width 2 dp divider in the line color.
 * The class holds the invoice list, the click callback and the enclosing ColumnScope, so the list
 * must be the one whose size the lazy list was given. Invoke merges the caller's change flags with
 * its own checks of scope and index, and reuses a remembered callback adapter until the callback
 * itself changes.
 */
package parking.monthly.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import app.ui.screens.Function2Adapter
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentInvoice
import br.com.jalravo.bhz.R

/** Item content of the invoice list: one history entry followed by a centered divider line. */
class PaymentInvoiceItems(
    private val invoices: List<PaymentInvoice>,
    private val onInvoiceClick: Function2<Long, String, Unit>,
    private val columnScope: ColumnScope
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Worked example: with param = 128 and an unchanged scope and index, dirty becomes 128 | 2 |
     * 16 = 146, the masked value equals 146, and the item may skip. If the index changed, 32 is
     * added instead of 16, the masked value is 130, and the item is drawn again.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, param: Int) {
        // Compose change flags: bits 1-3 for the scope, bits 4-6 for the index
        var dirty = param
        if ((param and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or param
        }
        if ((param and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // Throws IndexOutOfBoundsException if the lazy list reports more items than invoices
            // holds.
            val paymentInvoice = invoices[index]
            composer.startReplaceGroup(1649892163)
            val adapter = onInvoiceClick
            // changed compares against the stored callback, so a new onInvoiceClick instance
            // rebuilds the adapter. Otherwise the same adapter object reaches PaymentHistoryItem
            // on every pass.
            val changed = composer.changed(adapter)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue === Composer.Empty) {
                rememberedValue = Function2Adapter(adapter, 1)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            PaymentHistoryItem(paymentInvoice, rememberedValue as Function2<String, Boolean, Unit>, composer, 0, 0)
            val modifier = Modifier.fillMaxWidth().height(Dp(2f)).background(colorResource(R.color.line))
            val centerHorizontally = Alignment.CenterHorizontally
            // with(columnScope) makes the ColumnScope.align modifier available, centering the
            // divider horizontally in the enclosing column.
            Divider(with(columnScope) { modifier.align(centerHorizontally) })
            // Closes the replace group opened before the adapter was remembered; the two calls
            // must stay paired on every path through the body.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
