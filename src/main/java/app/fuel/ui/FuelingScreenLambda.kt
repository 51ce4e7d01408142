/*
 * Builds lazy-list content and one map callback from a single function class. Each secondary
 * constructor fixes a case index and puts six captured values into slots B through G, and invoke
 * casts those slots back and runs the matching branch. Branches 0, 3 and the default take a
 * LazyListScope and add rows. Branch 1 takes a map view and starts at most one coroutine, and
 * branch 2 forwards to b with a Boolean. Slot order differs from one constructor to the next, so a
 * constructor and its branch have to change together or the casts in invoke throw
 * ClassCastException.
 */
package app.fuel.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.parking.access.ParkingAccessDashboardSingletons
import app.parking.state.ParkingAccessModel
import app.shared.ListContentType
import app.shared.ValueActionContent
import app.state.TagCheckoutViewModel
import app.state.ZalreLorViewState
import app.tag.ui.AddressListItemContent
import app.tag.ui.TagFormComposables
import app.tag.ui.TagFormLambda
import app.ui2.ViewModelItemContent
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import dp.k1_2
import dp.t_2
import dp.z_2
import androidx.activity.compose.ManagedActivityResultLauncher
import ij.j_2
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputType
import io.intercom.android.sdk.m5.conversation.ui.components.composer.b
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Holds the captures of several list builders and callbacks; caseIndex selects which one runs.
class FuelingScreenLambda private constructor(
    val caseIndex: Int,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
    val capturedG: Any?,
) : (Any?) -> Any? {
    /**
     * Case 4 has no branch of its own and runs in invoke's else branch. mutableState goes to slot
     * B and the remaining arguments fill C through G in the order given.
     */
    constructor(
        state: State<*>,
        selectedIndex: MutableIntState,
        viewModel: TagCheckoutViewModel,
        callback: Function1<*, *>,
        padding: PaddingValues,
        mutableState: MutableState<*>,
    ) : this(4, mutableState, state, selectedIndex, viewModel, callback, padding)

    /**
     * Case 3 is the parking dashboard builder. The first callback lands in slot B and the nullable
     * order state in C, so the slot order differs from the parameter order.
     */
    constructor(
        state: State<*>?,
        callback: Function1<*, *>,
        selectedState: State<*>,
        model: ParkingAccessModel,
        context: Context,
        secondCallback: Function1<*, *>,
    ) : this(3, callback, state, selectedState, model, context, secondCallback)

    /**
     * Case 0: the list goes to slot C, the first MutableState to B and state3 to F, while the
     * Function2 comes last in G.
     */
    constructor(
        list: SnapshotStateList<*>,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        callback: Function2<*, *, *>,
        state3: MutableState<*>,
    ) : this(0, state, list, state1, state2, state3, callback)

    /**
     * Case 2: the two MutableStates fill slots B and D around the input type in C. invoke reads
     * them back in a different order when it calls b.
     */
    constructor(
        inputType: CameraInputType,
        context: Context,
        text: String,
        launcher: ManagedActivityResultLauncher<*, *>,
        state: MutableState<*>,
        state1: MutableState<*>,
    ) : this(2, state, inputType, state1, context, text, launcher)

    /**
     * Case 1: jobState sits in slot B so that invoke can check and store the running Job there.
     */
    constructor(
        coroutineScope: CoroutineScope,
        mapState: k1_2,
        composition: CompositionContext,
        listeners: z_2,
        jobState: MutableState<*>,
        contentState: State<*>,
    ) : this(1, jobState, coroutineScope, mapState, composition, listeners, contentState)

    /**
     * Every cast here is unchecked, so pairing a caseIndex with captures from another constructor
     * throws at the first mismatch. Every branch returns Unit except branch 2, which returns b's
     * result.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val list = capturedC as SnapshotStateList<*>
                val state = capturedB as MutableState<*>
                val state1 = capturedD as MutableState<*>
                val state2 = capturedE as MutableState<*>
                val function = capturedG as Function2<*, *, *>
                val state3 = capturedF as MutableState<*>
                // The argument must be the LazyListScope being filled. Rows appear in the order
                // they are added, so this branch yields exactly four: the pump code text, the code
                // content, the action row and the state row.
                val scope = arg as LazyListScope
                scope.item(content = FuelingUiComposables.pumpCodeContent)
                // Each item's content goes through composableLambdaInstance with a fixed key and
                // tracking on, so the row keeps the same composable identity across
                // recompositions.
                scope.item(
                    content = composableLambdaInstance(
                        1536657645, true,
                        FuelingCodeContent(list, state, state1, state2, 0)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(
                        648620108, true,
                        FuelingActionContent(0, function)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(
                        -239417429, true,
                        FuelingStateContent(state3, 0)
                    ) as @Composable LazyItemScope.() -> Unit
                )

                Unit
            }

            1 -> {
                val coroutineScope = capturedC as CoroutineScope
                val mapState = capturedD as k1_2
                val context = capturedE as CompositionContext
                val listeners = capturedF as z_2
                val state = capturedB as MutableState<Job?>
                val contentState = capturedG as State<*>
                val mapView = arg as j_2
                // This guard makes the launch happen once. While a Job is stored, later calls with
                // another map view do nothing until the state is set back to null.
                if (state.value == null) {
                    // The content function is read once, at launch, so later changes to
                    // contentState do not reach this call. With Dispatchers.Main and
                    // CoroutineStart.UNDISPATCHED, the body runs at once on the calling thread
                    // until its first suspension, then resumes on the main dispatcher.
                    val value = contentState.value as Function2<*, *, *>?
                    state.value = coroutineScope.launch(
                        Dispatchers.Main,
                        CoroutineStart.UNDISPATCHED,
                        t_2(mapView, listeners, context, mapState, value, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }

            2 -> {
                // Forwards the captures and the Boolean argument to b and returns b's result. The
                // argument must be a non-null Boolean, or the cast throws.
                b(capturedC as CameraInputType, capturedE as Context, capturedF as String, capturedG as ManagedActivityResultLauncher<*, *>, capturedB as MutableState<*>, capturedD as MutableState<*>, arg as Boolean)
            }

            3 -> {
                val state = capturedC as State<*>?
                val function = capturedB as Function1<*, *>
                val state1 = capturedD as State<*>
                val model = capturedE as ParkingAccessModel
                val context = capturedF as Context
                val function1 = capturedG as Function1<*, *>
                val scope = arg as LazyListScope
                // The header always comes first. The order row is added only when both the state
                // and its value are non-null, so the list has five rows without an order and six
                // with one.
                scope.item(content = ParkingAccessDashboardSingletons.headerContent)
                if (state != null) {
                    // The cast throws if the state holds anything other than a ParkingAccessOrder
                    // or null.
                    val value = state.value as ParkingAccessOrder?
                    if (value != null) {
                        scope.item(
                            content = composableLambdaInstance(
                                -2044719769, true,
                                ValueActionContent(11, function, value)
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                // The remaining rows are added unconditionally in this order, with the footer
                // last.
                scope.item(
                    content = composableLambdaInstance(
                        -1595252067, true,
                        a_2(state1, model, 10, context)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(
                        -452904482, true,
                        ViewModelItemContent(model, 24)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(
                        689443103, true,
                        CallbackItemContent(function1, 1)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = ParkingAccessDashboardSingletons.footerContent)

                Unit
            }

            else -> {
                val state = capturedC as State<*>
                val state1 = capturedD as MutableIntState
                val viewModel = capturedE as TagCheckoutViewModel
                val function = capturedF as Function1<*, *>
                val values = capturedG as PaddingValues
                val state2 = capturedB as MutableState<*>
                val scope = arg as LazyListScope
                // The header is followed by one row per delivered address, and by none when the
                // list is null.
                scope.item(content = TagFormComposables.headerContent)
                // The state must hold a ZalreLorViewState, or the cast throws.
                val addresses = (state.value as ZalreLorViewState).addressesDelivered
                // items gets the row count, a null key (so rows are keyed by position) and a
                // content type built from the list. For example, three addresses give 1 header + 3
                // rows + 2 trailing rows = 6 rows.
                if (addresses != null) scope.items(
                    addresses.size, null, ListContentType(addresses, 27),
                    composableLambdaInstance(
                        2039820996, true,
                        AddressListItemContent(addresses, state1, viewModel)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // The callback row and the padding row come after the addresses, so they stay
                // below the list whatever its length.
                scope.item(
                    content = composableLambdaInstance(
                        -1533695644, true,
                        CallbackItemContent(function, 2)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(
                        955768357, true,
                        TagFormLambda(values, state2, 1)
                    ) as @Composable LazyItemScope.() -> Unit
                )

                Unit
            }
        }
    }
}
