/*
 * Fills a lazy list in one of two layouts. Kind 0 puts a header, one row per vehicle and a fixed
 * footer. Any other kind puts a header variant, a fixed item and then the rows. With a null list
 * only the fixed items appear.
 */
package app.fuel.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.debits.ui.DebitListItems
import app.debits.ui.DebitListRow
import booking.ui.ListItemAccessor
import br.com.dormerix.zonaazul.model.Vehicle

class LazyColumnContent(
  val items: List<Vehicle>?,
  val onAdd: () -> Unit,
  val vehicle: Vehicle,
  val onSelect: (Any?) -> Unit,
  val kind: Int
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val scope = value as LazyListScope
        scope.item(content = composableLambdaInstance(281612382, true, VehicleItemLambda(onAdd, vehicle, 0)))
        if (items != null) {
          // Rows have no keys, so they are identified by position.
          scope.items(items.size, key = null, contentType = ListGetLambda(items, 0), itemContent = composableLambdaInstance(2039820996, true, VehicleRowLambda(items, onSelect)))
        }
        scope.item(content = ParcelLongWriter.item)
      }
      else -> {
        val scope = value as LazyListScope
        // Same header lambda as kind 0, but with variant 2.
        scope.item(content = composableLambdaInstance(98588294, true, VehicleItemLambda(onAdd, vehicle, 2)))
        scope.item(content = DebitListItems.item)
        if (items != null) {
          scope.items(items.size, key = null, contentType = ListItemAccessor(items, 19), itemContent = composableLambdaInstance(2039820996, true, DebitListRow(items, onSelect)))
        }
      }
    }
    return Unit
  }
}
