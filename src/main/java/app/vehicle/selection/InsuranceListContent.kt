/*
 * Fills a lazy list for one of three selection sheets, chosen by type. A fixed header item comes
 * first, then one row per element when items is non-null. Each branch pairs a header from
 * VehicleSelectionSingletons with its own row renderer and hands that renderer the list, the click
 * callback, the shared state and the list size. Any type other than 0 or 1 uses the third layout,
 * and a null items list leaves only the header.
 */
package app.vehicle.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

import app.fuel.ui.ListGetLambda

class InsuranceListContent(
    val items: List<*>?,
    val onItemClick: Function1<*, *>?,
    val state: MutableState<*>?,
    val type: Int
) : Function1<LazyListScope, Unit> {

    /**
     * With key set to null, rows are identified by position, so reordering items moves row state
     * to whatever element lands at that index.
     */
    override fun invoke(scope: LazyListScope) {
        when (type) {
            0 -> {
                scope.item(content = VehicleSelectionSingletons.loginToolbarLambda)
                if (items != null) {
                    // The size is read when invoke runs and passed to the row renderer along with
                    // the same list it indexes.
                    val size = items.size
                    scope.items(
                        count = items.size,
                        key = null,
                        contentType = ListGetLambda(items, 11),
                        itemContent = composableLambdaInstance(
                            2039820996,
                            true,
                            VehicleVersionItemContent(items, onItemClick, state, size)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            1 -> {
                scope.item(content = VehicleSelectionSingletons.versionSheetLambda)
                if (items != null) {
                    val size = items.size
                    scope.items(
                        count = items.size,
                        key = null,
                        contentType = ListGetLambda(items, 12),
                        itemContent = composableLambdaInstance(
                            2039820996,
                            true,
                            VehicleYearItemsLambda(items, onItemClick, state, size)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            else -> {
                // Reached for type 2 and for any other value besides 0 and 1.
                scope.item(content = VehicleSelectionSingletons.bottomSheetContentLambda)
                if (items != null) {
                    val size = items.size
                    scope.items(
                        count = items.size,
                        key = null,
                        contentType = ListGetLambda(items, 10),
                        itemContent = composableLambdaInstance(
                            2039820996,
                            true,
                            VehicleStateItemContent(items, onItemClick, state, size)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
        }
    }
}
