/*
 * Fills a LazyColumn from one of two argument sets: each constructor stores its eight arguments in
 * the same eight untyped fields and sets kind, and invoke casts the fields back according to kind
 * before adding items in a fixed order. Each item body is wrapped with composableLambdaInstance
 * under its own key and cast to the item content type through asItemContent. The instance is built
 * once and can then be invoked on any LazyListScope; invoke never changes the fields.
 */
package app.parking.access

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager

import app.activity.action.ComposeSlotFunction
import app.fuel.ui.LazyListItemLambda
import app.fuel.ui.StateItemLambda
import app.fuel.ui.VehicleItemLambda
import app.tag.ui.TagDashboardItemContent
import app.tag.ui.TagListLambda
import app.tag.ui.TagUiSingletons
import app.ui3.BadgeStyle
import booking.ui.IndexedItemGetter

import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder

import viewmodel.CheckoutState

import java.util.ArrayList

/**
 * LazyColumn content shared by two screens; [kind] 0 builds the parking access order list,
 * any other value the toll tag dashboard list. Each field holds the value of the matching screen.
 */
class LazyColumnContent : (LazyListScope) -> Unit {
    /**
     * Set only by the constructors, 0 or 1; invoke treats every value other than 0 as the
     * dashboard list.
     */
    val kind: Int
    /**
     * Each shared field holds a different type per kind, so the casts in invoke must match what
     * the matching constructor stored; a mismatch fails with ClassCastException when the list is
     * built.
     */
    val orderOrDashboard: Any?
    val onOrderClickOrVehicle: Any?
    val focusManagerOrHandler: Any?
    val stateOrItems: Any?
    val checkoutOrPanel: Any?
    val context: Context?
    val stateOrOnClick: Any?
    val footerState: MutableState<*>?

    constructor(
        orderState: State<*>?,
        onOrderClick: Function1<*, *>?,
        focusManager: FocusManager?,
        state: State<*>?,
        checkoutState: CheckoutState?,
        context: Context?,
        secondState: State<*>?,
        footerState: MutableState<*>?
    ) {
        // Selects the order branch of invoke.
        kind = 0
        orderOrDashboard = orderState
        onOrderClickOrVehicle = onOrderClick
        focusManagerOrHandler = focusManager
        stateOrItems = state
        checkoutOrPanel = checkoutState
        this.context = context
        stateOrOnClick = secondState
        this.footerState = footerState
    }

    /**
     * Items are added in call order, so the order of scope.item calls below is the on-screen
     * order.
     */
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val orderState = orderOrDashboard as State<*>?
                val onOrderClick = onOrderClickOrVehicle as Function1<*, *>?
                val focusManager = focusManagerOrHandler as FocusManager?
                val state = stateOrItems as State<*>?
                val checkoutState = checkoutOrPanel as CheckoutState?
                val secondState = stateOrOnClick as State<*>?
                if (orderState != null) {
                    // The order item is added only when both the state and its current value are
                    // non-null; otherwise the list simply starts with the next item.
                    val order = orderState.value as ParkingAccessOrder?
                    if (order != null) {
                        scope.item(
                            content = composableLambdaInstance(
                                -882286991, true, a_2(onOrderClick, order, 8, focusManager)
                            ).asItemContent()
                        )
                    }
                }
                // This item and the two after it are always added, even when the order is missing;
                // null states are passed on unchanged.
                scope.item(
                    content = composableLambdaInstance(
                        1086001904, true, a_2(state, checkoutState, 9, focusManager)
                    ).asItemContent()
                )
                scope.item(
                    content = composableLambdaInstance(
                        447709223, true, LazyListItemLambda(checkoutState, context, focusManager, secondState, 10)
                    ).asItemContent()
                )
                scope.item(
                    content = composableLambdaInstance(
                        1545027112, true, StateItemLambda(footerState, 13)
                    ).asItemContent()
                )
            }
            else -> {
                // A null dashboard is allowed: every check below uses a safe call, so the
                // conditional items drop out while the vehicle item, the two fixed items, the tag
                // rows and the footer remain.
                val dashboard = orderOrDashboard as ZalreLorDashboard?
                val tagItems = stateOrItems as ArrayList<*>
                // tagItems, cast on the line above with a non-null cast, must not be null in this
                // branch.
                val onVehicleClick = stateOrOnClick as Function0<*>?
                val vehicle = onOrderClickOrVehicle as Vehicle?
                val handler = focusManagerOrHandler as Function2<*, *, *>?
                val panel = checkoutOrPanel as BadgeStyle?
                scope.item(
                    content = composableLambdaInstance(
                        391098170, true, VehicleItemLambda(onVehicleClick, vehicle, 6)
                    ).asItemContent()
                )
                // Added only when the dashboard carries a rejected billing configuration.
                if (dashboard?.rejectedBillingConfiguration != null) {
                    scope.item(
                        content = composableLambdaInstance(
                            2070541525, true, TagDashboardItemContent(4, handler)
                        ).asItemContent()
                    )
                }
                // Either condition is enough: with pendingOrder null but tagStatus
                // "PAYMENT_PENDING", the item is still shown; with a null dashboard both sides are
                // false.
                if (dashboard?.pendingOrder != null || dashboard?.tagStatus == "PAYMENT_PENDING") {
                    scope.item(
                        content = composableLambdaInstance(
                            1771645580, true, TagDashboardItemContent(5, handler)
                        ).asItemContent()
                    )
                }
                scope.item(
                    content = composableLambdaInstance(
                        -1560682575, true, ComposeSlotFunction(11, dashboard, handler)
                    ).asItemContent()
                )
                scope.item(
                    content = composableLambdaInstance(
                        928781426, true, TagDashboardItemContent(15, handler, dashboard, context, panel)
                    ).asItemContent()
                )
                // One row per element of tagItems, so an empty list adds no rows; the null key
                // makes Compose key each row by its position.
                scope.items(
                    tagItems.size,
                    null,
                    IndexedItemGetter(tagItems, 4),
                    composableLambdaInstance(
                        2039820996, true, TagListLambda(tagItems, handler)
                    ).asItemContent()
                )
                // tagReplacement is compared with true because the safe call yields a nullable
                // Boolean; the alert content is a shared value rather than a new lambda.
                if (dashboard?.tagReplacement == true) {
                    scope.item(content = TagUiSingletons.tagReplacementAlert)
                }
                // Always the last item, after any tag rows or the alert.
                scope.item(
                    content = composableLambdaInstance(
                        -876721869, true, StateItemLambda(footerState, 23)
                    ).asItemContent()
                )
            }
        }
    }

    /**
     * An item's composable lambda, cast unchecked: a checked `as` to a function type tests the
     * arity, and a ComposableLambda reports the first one it implements (2), not 3 or 4.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.asItemContent(): T = this as T

    /**
     * tagItems is nullable here, but invoke requires it to be non-null.
     */
    constructor(
        dashboard: ZalreLorDashboard?,
        tagItems: ArrayList<*>?,
        onVehicleClick: Function0<*>?,
        vehicle: Vehicle?,
        handler: Function2<*, *, *>?,
        context: Context?,
        panel: BadgeStyle?,
        footerState: MutableState<*>?
    ) {
        // Any non-zero kind selects the dashboard branch; 1 is the value this constructor uses.
        kind = 1
        orderOrDashboard = dashboard
        stateOrItems = tagItems
        stateOrOnClick = onVehicleClick
        onOrderClickOrVehicle = vehicle
        focusManagerOrHandler = handler
        this.context = context
        checkoutOrPanel = panel
        this.footerState = footerState
    }
}
