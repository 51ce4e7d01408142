/*
 * Builds lazy-list content in one of two layouts, picked by which public constructor is called.
 * Both constructors delegate to a private one that stores the layout code and reuses three untyped
 * slots. Layout 0 emits a spacing-driven header, then one row per list element wired to the click
 * callback and shared state. Layout 1 emits a leading slot, then the title, disclaimer, vehicle
 * and quote of an insurance hybrid, each only when present, and ends with a fixed trailing item.
 * invoke casts the slots back, so the order of arguments in each delegating call must match what
 * invoke reads.
 */
package app.vehicle.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.d4_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import app.fuel.ui.LazyItemRenderer
import app.fuel.ui.ListGetLambda
import app.fuel.ui.SlotLambda
import app.fuel.ui.SwitchFunction3
import app.insurer.views.InsurerQuoteHybridSingletons

import br.com.dormerix.zonaazul.model.form.InsuranceHybrid

class LazyRowContent private constructor(
    val variant: Int,
    val source: Any?,
    val spacing: Float,
    val extra: Any?,
    val action: Any?
) : Function1<LazyListScope, Unit> {

    /**
     * Stores list as source, onClick as extra and state as action.
     */
    constructor(spacing: Float, state: MutableState<*>?, list: List<*>?, onClick: Function1<*, *>?) :
        this(0, list, spacing, onClick, state)

    /**
     * Stores data as source, modifier as extra and onClick as action. In this layout spacing is
     * used only by the quote footer.
     */
    constructor(data: InsuranceHybrid?, modifier: Modifier?, spacing: Float, onClick: Function0<*>?) :
        this(1, data, spacing, modifier, onClick)

    override fun invoke(LazyColumn: LazyListScope) {
        when (variant) {
            0 -> {
                val list = source as List<*>?
                val function1 = extra as Function1<*, *>?
                val mutableState = action as MutableState<*>?
                val f = spacing
                // The header item is emitted even when the list is null.
                LazyColumn.item(
                    content = composableLambdaInstance(-578878154, true, d4_2(f, 1))
                        as @Composable LazyItemScope.() -> Unit
                )
                // Rows are keyed by position because no key function is given.
                if (list != null) {
                    LazyColumn.items(
                        list.size,
                        null,
                        ListGetLambda(list, 13),
                        composableLambdaInstance(2039820996, true, RowItemContent(f, mutableState, list, function1))
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            else -> {
                // Sections are added in a fixed order, so on screen the title always comes before
                // the disclaimer, vehicle and quote.
                val data = source as InsuranceHybrid?
                val modifier = extra as Modifier?
                val function0 = action as Function0<*>?
                LazyColumn.item(
                    content = composableLambdaInstance(1568018091, true, SlotLambda(modifier, 20))
                        as @Composable LazyItemScope.() -> Unit
                )
                // Each optional section is skipped on its own. A null data object yields only the
                // leading and trailing items.
                if (data != null) {
                    val str = data.title
                    if (str != null) {
                        LazyColumn.item(
                            content = composableLambdaInstance(-2081318965, true, LazyItemRenderer(str, 12))
                                as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                if (data != null) {
                    val disclaimer = data.text
                    if (disclaimer != null) {
                        LazyColumn.item(
                            content = composableLambdaInstance(467631860, true, SwitchFunction3(22, modifier, disclaimer))
                                as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                if (data != null) {
                    val vehicle = data.vehicle
                    if (vehicle != null) {
                        LazyColumn.item(
                            content = composableLambdaInstance(-622197894, true, SwitchFunction3(23, modifier, vehicle))
                                as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                if (data != null) {
                    // The footer receives the spacing, the quote, the modifier and the click
                    // callback.
                    val quote = data.quote
                    if (quote != null) {
                        LazyColumn.item(
                            content = composableLambdaInstance(
                                -20064991,
                                true,
                                FooterContent(spacing, quote, modifier, function0, 1)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                // Emitted unconditionally as the last item, whatever data holds.
                LazyColumn.item(content = InsurerQuoteHybridSingletons.trailingItem)
            }
        }
    }
}
