/*
 * Single function object that does one of thirteen jobs, picked by caseIndex: cases 0 to 11, plus
 * a default for any other index. Each case casts firstArg, secondArg, thirdArg and the invoke
 * argument to the types it needs, so a mismatched combination fails with ClassCastException. Most
 * cases receive a LazyListScope or LazyGridScope and append items wrapped with
 * composableLambdaInstance. Cases 6, 9 and 10 instead update state or call callbacks, and case 8
 * builds a VehicleBottomSheet for a Context. Case 8 is the only case that returns something other
 * than Unit.
 */
package parking.monthly.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextInputService
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import br.com.dormerix.zonaazul.model.Benefits
import br.com.dormerix.zonaazul.model.CheckPrice
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOptions
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory
import java.util.HashMap
import app.address.ui.AddressFormViewModel
import app.address.ui.EnterEmailUiState
import app.state.ZalreLorViewState
import app.ui3.TextSizeRange
import app.ui3.LoadingSlideContent
import app.tag.ui.TagFormComposables
import app.tag.ui.TagUiSingletons
import app.tag.ui.ItemKeyFactory
import app.tag.ui.ReasonRowContent
import app.util.messages.VehicleBottomSheet
import app.activity.action.ComposeSlotFunction
import app.fuel.ui.LazyItemContentLambda
import app.fuel.ui.LazyItemRenderer
import app.fuel.ui.VehicleItemLambda
import booking.ui.ListItemAccessor
import booking.ui.ItemContentLambda
import app.ui2.LazyItemContent
import app.dispatch3.ClickHandler
import unnamed.BillingDayCallback

class ColumnContentBuilder(
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int,
    val thirdArg: Any?
) : Function1<Any?, Any?> {

    /**
     * Secondary constructor for case 11. It takes the State first and the two MutableStates after,
     * then stores them as secondArg, firstArg and thirdArg, so its argument order differs from the
     * primary constructor.
     */
    constructor(secondArg: State<*>, firstArg: MutableState<*>, thirdArg: MutableState<*>) : this(
        firstArg,
        secondArg,
        11,
        thirdArg
    )

    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                var b = firstArg as List<*>?
                val c = secondArg as State<*>
                val d = thirdArg as BillingDayCallback
                val scope = o as LazyGridScope
                // A null list is treated as empty, so the grid gets zero items instead of failing
                // on b.size.
                if (b == null) {
                    b = emptyList<Any>()
                }
                // One grid cell per element, with no key, so cells are tracked by index. Each
                // cell's content is built from the list, the State and the callback plus the index
                // the grid supplies.
                scope.items(
                    b.size, null, null, ListItemAccessor(b, 14),
                    composableLambdaInstance(-1117249557, true, BillingDayGridItem(b, c, d))
                        as (@Composable LazyGridItemScope.(Int) -> Unit)
                )
                return Unit
            }

            1 -> {
                val b = firstArg as EnterEmailUiState
                val c = secondArg as AddressFormViewModel
                val d = thirdArg as Function0<*>
                val scope = o as LazyListScope
                // Adds a single item whose content receives the email UI state, the view model and
                // the Function0.
                scope.item(
                    content = composableLambdaInstance(
                        -1233052971, true,
                        androidx.compose.material3.carousel.a_2(b, c, 11, d)
                    ) as (@Composable LazyItemScope.() -> Unit)
                )
                return Unit
            }

            2 -> {
                val b = firstArg as List<*>
                val c = secondArg as Function1<*, *>
                val d = thirdArg as PaymentHistory
                val scope = o as LazyListScope
                // A fixed start row and end row bracket the history rows, so even an empty list
                // yields two items.
                scope.item(content = PaymentHistorySingletons.rowStart)
                // Unlike case 0, this list is not null-checked. There is one row per element, each
                // built with the list, the Function1 and the PaymentHistory, and ListItemAccessor
                // fills the content-type slot.
                scope.items(
                    b.size, null, ListItemAccessor(b, 15),
                    composableLambdaInstance(2039820996, true, PaymentHistoryItem(b, c, d))
                        as (@Composable LazyItemScope.(Int) -> Unit)
                )
                scope.item(content = PaymentHistorySingletons.rowEnd)
                return Unit
            }

            3 -> {
                val b = firstArg as List<*>
                val c = secondArg as Function2<*, *, *>
                val d = thirdArg as ColumnScope
                val scope = o as LazyListScope
                // One row per element with no header or footer, and the ColumnScope from thirdArg
                // is handed to each row.
                scope.items(
                    b.size, null, ListItemAccessor(b, 16),
                    composableLambdaInstance(2039820996, true, ColumnListItem(b, c, d))
                        as (@Composable LazyItemScope.(Int) -> Unit)
                )
                return Unit
            }

            4 -> {
                val b = firstArg as CheckPrice?
                val c = secondArg as String?
                val d = thirdArg as MutableState<*>
                val scope = o as LazyListScope
                // Image, title, text and disclaimer each add an item only when present, in that
                // fixed order, and a null CheckPrice adds none of them. Example: a CheckPrice with
                // only a title and a disclaimer produces those two items plus the final one.
                val image = b?.image
                if (image != null) {
                    scope.item(
                        content = composableLambdaInstance(1680935127, true, ItemContentLambda(21, image, c))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                val title = b?.title
                if (title != null) {
                    scope.item(
                        content = composableLambdaInstance(-1887557147, true, LazyItemRenderer(title, 27))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                val text = b?.text
                if (text != null) {
                    scope.item(
                        content = composableLambdaInstance(-834520380, true, LazyItemRenderer(text, 28))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                val disclaimer = b?.disclaimer
                if (disclaimer != null) {
                    scope.item(
                        content = composableLambdaInstance(218516387, true, LazyItemRenderer(disclaimer, 29))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                // Added unconditionally, so the list always ends with this item built from the
                // MutableState, even when CheckPrice is null.
                scope.item(
                    content = composableLambdaInstance(-2086532132, true, LazyItemContentLambda(d, 16))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                return Unit
            }

            5 -> {
                val b = firstArg as Benefits
                val c = secondArg as MutableState<*>
                val d = thirdArg as MutableState<*>
                val scope = o as LazyListScope
                // Two items are always added: one from the Benefits and the first MutableState,
                // then one from the second MutableState.
                scope.item(
                    content = composableLambdaInstance(660759743, true, ItemContentLambda(23, b, c))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                scope.item(
                    content = composableLambdaInstance(-426982346, true, LazyItemContentLambda(d, 17))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                return Unit
            }

            6 -> {
                val b = firstArg as MutableState<Boolean>
                val c = secondArg as VehicleTaxes
                val d = thirdArg as Function1<HashMap<String, Boolean>, Unit>?
                b.value = !b.value
                // The flag is flipped before the map is built, so the map carries the new value.
                // Example: a state of false becomes true, and the map holds the action mapped to
                // true.
                val action = c.action
                if (action != null) {
                    val map = HashMap<String, Boolean>()
                    map[action] = b.value
                    val valueType = c.valueType
                    // The callback fires only for a non-null action, a valueType equal to "toggle"
                    // and a non-null callback. Otherwise the flip still happens, but nothing is
                    // reported.
                    if (valueType != null && valueType == "toggle" && d != null) {
                        d.invoke(map)
                    }
                }
                return Unit
            }

            7 -> {
                val b = firstArg as Function0<*>
                val c = secondArg as Vehicle
                val d = thirdArg as Function0<*>
                val scope = o as LazyListScope
                // Two items are always added: one built from the first Function0 and the Vehicle,
                // then one from the second Function0.
                scope.item(
                    content = composableLambdaInstance(-1857369781, true, VehicleItemLambda(b, c, 5))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                scope.item(
                    content = composableLambdaInstance(-1124955212, true, LazyItemContent(4, d))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                return Unit
            }

            8 -> {
                val b = firstArg as Function0<*>
                val c = secondArg as Function1<*, *>
                val d = thirdArg as Function1<*, *>
                // Here the invoke argument is a Context, not a scope. The sheet gets a
                // ClickHandler wrapping the three functions, and the sheet itself is returned to
                // the caller.
                val context = o as Context
                val sheet = VehicleBottomSheet(context)
                sheet.setEventListener(ClickHandler(b, c, 6, d))
                return sheet
            }

            9 -> {
                val b = firstArg as TextInputService?
                val c = secondArg as Function1<String, *>
                val d = thirdArg as MutableState<String>
                // The keyboard is hidden only when an input service exists. The callback then
                // always receives the current text from d.
                b?.hideSoftwareKeyboard()
                c.invoke(d.value)
                return Unit
            }

            10 -> {
                val b = firstArg as TextSizeRange
                val c = secondArg as MutableState<Boolean>
                val d = thirdArg as MutableState<Float>
                val result = o as TextLayoutResult
                // Shrinks text to fit. While the layout overflows its height and c is still false,
                // each pass lowers d by step. Reaching or passing min clamps d to min and sets c,
                // and once c is true later overflows are ignored. Example: size 16, step 2 and min
                // 12 give 14, then 12 with c set. A layout without height overflow sets c at once
                // and keeps the size.
                if (result.didOverflowHeight && !c.value) {
                    val floatValue = d.value
                    val step = b.step
                    val min = b.min
                    val f = floatValue - step.value
                    if (f <= min.value) {
                        d.value = min.value
                        c.value = true
                    } else {
                        d.value = f
                    }
                } else {
                    c.value = true
                }
                return Unit
            }

            11 -> {
                val c = secondArg as State<ZalreLorViewState>
                val b = firstArg as MutableState<*>
                val d = thirdArg as MutableState<*>
                val scope = o as LazyListScope
                // The title and subtitle items depend on earlyRechargeOptions and are each skipped
                // when it is null, while the spacer between them is always added.
                val options: TagEarlyRechargeOptions? = c.value.earlyRechargeOptions
                if (options != null) {
                    val title = options.title
                    if (title != null) {
                        scope.item(
                            content = composableLambdaInstance(-1307211747, true, LoadingSlideContent(title, 5))
                                as (@Composable LazyItemScope.() -> Unit)
                        )
                    }
                }
                scope.item(content = TagUiSingletons.titleSpacer)
                // earlyRechargeOptions is read again from c.value rather than reused, so this read
                // sees the state value at this point.
                val options1: TagEarlyRechargeOptions? = c.value.earlyRechargeOptions
                if (options1 != null) {
                    val subtitle = options1.subtitle
                    if (subtitle != null) {
                        scope.item(
                            content = composableLambdaInstance(1806939540, true, LoadingSlideContent(subtitle, 6))
                                as (@Composable LazyItemScope.() -> Unit)
                        )
                    }
                }
                // The last two items are always added: one from the view-state State and the first
                // MutableState, then one from the second MutableState.
                scope.item(
                    content = composableLambdaInstance(357655220, true, ComposeSlotFunction(c, b, 10))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                scope.item(
                    content = composableLambdaInstance(1284409973, true, LazyItemContentLambda(d, 21))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                return Unit
            }

            else -> {
                val b = firstArg as List<*>?
                val c = secondArg as MutableState<*>
                val d = thirdArg as MutableState<*>
                val scope = o as LazyListScope
                // The header and the closing item appear in every case. The list title and rows
                // need a non-null list, and a non-null empty list still adds the title with no
                // rows.
                scope.item(content = TagFormComposables.header)
                if (b != null) {
                    scope.item(content = TagFormComposables.listTitle)
                    // Rows get no key, so they are tracked by position; ItemKeyFactory is passed
                    // in the content-type slot. Each row is built from the whole list and the
                    // first MutableState.
                    scope.items(
                        b.size, null, ItemKeyFactory(b, 0),
                        composableLambdaInstance(2039820996, true, ReasonRowContent(b, c))
                            as (@Composable LazyItemScope.(Int) -> Unit)
                    )
                }
                scope.item(
                    content = composableLambdaInstance(264073490, true, LazyItemContentLambda(d, 24))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                return Unit
            }
        }
    }
}
