/*
 * Fills a lazy list with five items in a fixed order: a header, a SwitchFunction3 section built
 * from the view model and the selected value, two ListSectionContent sections that differ only in
 * their last argument, a FooterContent, and a ReferralCodeScreens item built from count. Each item
 * after the header is wrapped by composableLambdaInstance under its own fixed key, which keeps its
 * lambda identity stable across recompositions.
 */
package app.vehicle.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import app.ui2.ReferralCodeScreens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.fuel.ui.SwitchFunction3
import vehicle.form.VehicleFormViewModel

class VehicleListContent(
    private val model: VehicleFormViewModel,
    private val selectedState: State<String>,
    private val spacing: Float,
    private val onSelect: (String) -> Unit,
    private val count: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // The header is the only item passed as a plain lambda, not through
        // composableLambdaInstance.
        listScope.item {
            HeaderItemContent()
        }
        // The wrapped lambda is cast to the composable LazyItemScope content type that item
        // expects.
        listScope.item(
            content = composableLambdaInstance(
                509559355, true,
                SwitchFunction3(14, model, selectedState)
            ) as @Composable LazyItemScope.() -> Unit
        )
        listScope.item(
            content = composableLambdaInstance(
                2019581180, true,
                ListSectionContent(spacing, onSelect, selectedState, 0)
            ) as @Composable LazyItemScope.() -> Unit
        )
        listScope.item(
            content = composableLambdaInstance(
                -765364291, true,
                ListSectionContent(spacing, onSelect, selectedState, 1)
            ) as @Composable LazyItemScope.() -> Unit
        )
        listScope.item(
            content = composableLambdaInstance(
                744657534, true,
                FooterContent(spacing, onSelect, model, selectedState, 0)
            ) as @Composable LazyItemScope.() -> Unit
        )
        // Only this last item uses count; the other items never read it.
        listScope.item(
            content = composableLambdaInstance(
                -2040287937, true,
                ReferralCodeScreens(count, 4)
            ) as @Composable LazyItemScope.() -> Unit
        )
    }
}
