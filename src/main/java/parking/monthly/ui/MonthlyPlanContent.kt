/*
 * Builds the monthly plan lazy list as ten items in a fixed order. It starts with a header, the
 * order item and a divider. Next come items built from the migration summary together with the
 * label, the plans and the actions, then an order summary using the item list, and finally a
 * closing item tied to the expanded flag. Nothing is conditional, so a null order or null items
 * still produce all ten items, and those nulls are handed to the item content.
 */
package parking.monthly.ui

import app.fuel.ui.LazyItemContentLambda
import app.fuel.ui.OrderSummaryItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import app.ui.screens.InsurerDetailsContent
import app.ui2.LazyContentInvoker
import booking.ui.ItemContentLambda

class MonthlyPlanContent(
    val order: MonthlyParkingOrder?,
    val onSelectPlan: Function1<*, *>,
    val summary: MigrateSummaryResponse,
    val label: String,
    val plans: MonthlyParkingPlans,
    val onFirstAction: Function0<*>,
    val onSecondAction: Function0<*>,
    val count: Int,
    val onThirdAction: Function0<*>,
    val items: List<*>?,
    val expanded: MutableState<Boolean>
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val scope = o as LazyListScope
        scope.item(content = MonthlyPlanSingletons.header)
        // The nullable order and the plan-selection function go to the same item, and the order is
        // not checked here.
        scope.item(
            content = composableLambdaInstance(-1309947482, true, ItemContentLambda(14, order, onSelectPlan))
                as (@Composable LazyItemScope.() -> Unit)
        )
        scope.item(content = MonthlyPlanSingletons.divider)
        scope.item(
            content = composableLambdaInstance(816429736, true, ItemContentLambda(15, summary, label))
                as (@Composable LazyItemScope.() -> Unit)
        )
        scope.item(
            content = composableLambdaInstance(1879618345, true, LazyContentInvoker(summary, 29))
                as (@Composable LazyItemScope.() -> Unit)
        )
        scope.item(
            content = composableLambdaInstance(-1352160342, true, ItemContentLambda(16, summary, plans))
                as (@Composable LazyItemScope.() -> Unit)
        )
        scope.item(
            content = composableLambdaInstance(-288971733, true, ItemContentLambda(17, onFirstAction, summary))
                as (@Composable LazyItemScope.() -> Unit)
        )
        // The count goes only to the insurer details item, together with the second action and the
        // summary.
        scope.item(
            content = composableLambdaInstance(774216876, true, InsurerDetailsContent(onSecondAction, summary, count, 1))
                as (@Composable LazyItemScope.() -> Unit)
        )
        // This item alone receives the optional item list, along with the order, the third action
        // and the summary.
        scope.item(
            content = composableLambdaInstance(
                1837405485, true,
                OrderSummaryItem(order, onThirdAction, summary, items, 11)
            ) as (@Composable LazyItemScope.() -> Unit)
        )
        // The closing item is the only one given the expanded MutableState.
        scope.item(
            content = composableLambdaInstance(-1394373202, true, LazyItemContentLambda(expanded, 14))
                as (@Composable LazyItemScope.() -> Unit)
        )
        return Unit
    }
}
