/*
 * Packs about thirty different call targets into one Function3 object. An integer kind picks the
 * branch, and the two values captured at construction (first, second) are cast to that branch's
 * types and passed ahead of invoke's three arguments. In every branch except 25, the call
 * arguments are a receiver or padding (LazyItemScope, ColumnScope, PaddingValues or Modifier),
 * then a Composer, then an Int, so these objects serve as Compose content lambdas. Kind 25 instead
 * uses the captured map and route builder to add one navigation argument, either as a path segment
 * or as query values. The object's own fields are never reassigned; only kind 25 writes anything,
 * and it writes to the captured builder.
 */
package app.fuel.ui

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

import app.account.view.OtpInputComponents
import app.insurer.ui.DetailSectionItems
import app.insurer.ui.InsurerVehicleModelDetailKt
import app.insurer.views.InsurerQuoteHybridViews
import app.insurer.views.InsurerQuoteProcessingKt
import app.ui.screens.AssistanceListItems
import app.ui.screens.HiredAssistanceScreenKt
import app.ui.screens.InsurerSavedUiKt
import app.ui2.EstaparPayVehicleScreens
import app.ui2.HelpBottomSheet
import app.vehicle.selection.VehicleBottomSheetViewKt
import app.vehicle.selection.VehicleViewKt
import vehicle.form.VehicleFormViewModel

import br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteChatRequestedActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.model.VehicleModelDetail
import br.com.dormerix.zonaazul.model.VehicleModelVersion
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.dormerix.zonaazul.model.form.DetailSection
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceButton
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceCategory
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices

import kotlin.collections.first
import com.google.firebase.messaging.s_2
import concurrency.TaskScope
import navigation.CollectionNavType
import navigation.CollectionNavTypeBase
import routing.ParamKind
import serialization.DescriptorSerializer

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

// Dispatches to one of several three-argument lambdas, chosen by kind.
class SwitchFunction3(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Returns whatever the selected target returns, or Unit for kind 25. Any kind with no matching
     * case falls to the else branch, including negative values and anything above 28. A null or
     * wrongly typed captured value or argument fails its cast and throws before the target is
     * called.
     */
    override fun invoke(p1: Any?,p2: Any?,p3: Any?): Any? {
        // Captured values fill the first two parameters and invoke's arguments fill the last
        // three, except in kind 4 and kind 25.
        return when (kind) {
            // Kind 0 pairs a FuelingHome with a MutableState, and the third argument is the
            // LazyItemScope of the enclosing lazy list.
            0 -> FuelingUiKt.fuelingHomeItem(
                first as FuelingHome,
                second as MutableState<*>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            // Kind 1 passes a callback and ContextMenuColors ahead of a ColumnScope receiver.
            1 -> ContextMenuUiKt.e(
                first as Function1<*, *>,
                second as ContextMenuColors,
                p1 as ColumnScope,
                p2 as Composer,
                p3 as Int
            )

            // Kind 2 takes a Modifier rather than a scope as its third argument.
            2 -> SelectionMagnifierKt.a(
                first as Function0<*>,
                second as Function1<*, *>,
                p1 as Modifier,
                p2 as Composer,
                p3 as Int
            )
            // Kinds 3, 5 and 11 capture the activity as first, while kinds 6, 9 and 10 and the
            // else branch capture it as second, so each creator must fill the slots in the order
            // its kind expects.
            3 -> HelpCenterActivity.helpListItem(
                first as HelpCenterActivity,
                second as List<*>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            // This is the only case that passes second before first. The secondary constructor
            // stores its arguments swapped, so otpInput receives the MutableState and OTPAuth in
            // the order that constructor was called with.
            4 -> OtpInputComponents.otpInput(
                second as MutableState<*>,
                first as OTPAuth,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
            // Kind 5 captures a Ref.ObjectRef, a mutable holder, so the target reads whatever the
            // holder contains at call time rather than a value fixed at construction.
            5 -> InsurerQuoteActivity.quoteContent(
                first as InsurerQuoteActivity,
                second as Ref.ObjectRef<*>,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
            6 -> InsurerQuoteChatRequestedActivity.insurerQuoteChatRequestedContent(
                first as InsuranceChatRequested,
                second as InsurerQuoteChatRequestedActivity,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
            7 -> DetailSectionItems.detailSectionItem(
                first as DetailSection,
                second as Function2<*, *, *>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            // Kind 8 captures two model values, a detail and a version, with no callback or state.
            8 -> InsurerVehicleModelDetailKt.renderPreviewScaffoldContent(
                first as VehicleModelDetail,
                second as VehicleModelVersion,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
            // Kinds 9 and 10 share one shape: a State first, the activity second, and
            // PaddingValues as the third argument.
            9 -> HiredAssistanceActivity.hiredAssistanceContent(
                first as State<*>,
                second as HiredAssistanceActivity,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
            10 -> InsurerDashboardActivity.dashboardContent(
                first as State<*>,
                second as InsurerDashboardActivity,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
            11 -> InsurerFormActivity.formContent(
                first as InsurerFormActivity,
                second as List<*>,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
            // Kind 12 captures a SnapshotStateList, an observable list shared with the code that
            // created this object.
            12 -> VehicleBottomSheetViewKt.BottomSheetSelectVehicleFuelSaveButton(
                first as Function1<*, *>,
                second as SnapshotStateList<*>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            // Kinds 13 and 14 both capture a VehicleFormViewModel and differ in the state type and
            // receiver they pass along.
            13 -> VehicleViewKt.vehicleFormContent(
                first as VehicleFormViewModel,
                second as MutableState<*>,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
            14 -> VehicleViewKt.plateItem(
                first as VehicleFormViewModel,
                second as State<*>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            // Kinds 15 to 17 pair one assistance model with a callback: a Function0 for services,
            // and a Function1 for categories and buttons.
            15 -> HiredAssistanceScreenKt.servicesItem(
                first as HiredAssistanceServices,
                second as Function0<*>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            16 -> HiredAssistanceScreenKt.categoryItem(
                first as HiredAssistanceCategory,
                second as Function1<*, *>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )

            17 -> HiredAssistanceScreenKt.buttonItem(
                first as HiredAssistanceButton,
                second as Function1<*, *>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            // Kinds 18 and 19 both carry a String, as the second value here and as the first value
            // in kind 19.
            18 -> AssistanceListItems.actionItem(
                first as Function1<*, *>,
                second as String,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            19 -> AssistanceListItems.stateTextItem(
                first as String,
                second as MutableState<*>, p1 as LazyItemScope, p2 as Composer, p3 as Int
            )
            // Kind 20 captures a ColumnScope as a plain value while also receiving a
            // LazyItemScope, so both receivers reach logoItem.
            20 -> InsurerSavedUiKt.logoItem(
                first as ColumnScope,
                second as String,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            21 -> InsurerSavedUiKt.clickableTextItem(
                first as Function2<*, *, *>,
                second as String,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            // Kinds 22 and 23 capture a Modifier built by the creator instead of receiving one.
            22 -> InsurerQuoteHybridViews.subtitleItem(
                first as Modifier,
                second as String,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            23 -> InsurerQuoteHybridViews.vehicleItem(
                first as Modifier,
                second as VehiclePlate,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            24 -> InsurerQuoteProcessingKt.quoteCheckoutItem(
                first as InsuranceQuote,
                second as Function1<*, *>,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            // Kind 25 is not a composable. Here first is the map of argument values by name and
            // second is a route builder, while invoke's three arguments are the argument's index,
            // its name and its nav type.
            25 -> {
                // Appends one argument to the route: a single path segment, or query values
                val arguments = first as Map<*, *>
                val builder1 = second as s_2
                val index = p1 as Int
                val key = p2 as String
                val navType = p3 as CollectionNavTypeBase
                // The !! throws NullPointerException when key has no entry in the map, and a
                // present entry must be a list even when it holds a single value.
                val builder = arguments[key]!! as List<*>
                // PATH is chosen only when the nav type is not a CollectionNavType and the
                // descriptor marks the element at index as required; a collection type or an
                // optional element goes to QUERY. For example, a required scalar at index 0
                // becomes a path segment, while an optional one at index 1 becomes query values.
                val type = if (navType !is CollectionNavType && !(builder1.c as DescriptorSerializer).descriptor.isOptional(
                        index
                    )
                ) ParamKind.PATH else ParamKind.QUERY

                when (type) {
                    ParamKind.PATH -> {
                        // A path segment holds exactly one value, so a list of zero or two values
                        // throws IllegalArgumentException with a message naming the key and the
                        // count found.
                        if (builder.size != 1) {
                            throw IllegalArgumentException(
                                com.google.android.gms.internal.vision.q0_2.s("Expected one value for argument ", key, ", found ")
                                    .append(builder.size)
                                    .append("values instead.")
                                    .toString()
                            )
                        }
                        // Grows the route string by one segment, so d of "detail" with the value
                        // "42" becomes "detail/42". The order of kind 25 calls fixes the order of
                        // the segments.
                        builder1.d = (builder1.d as String) + "/" + (
                            builder.first()
                        ) as String
                    }
                    ParamKind.QUERY -> {
                        // Each value goes in a separate call with the same key, so three values
                        // make three calls and an empty list adds nothing.
                        for (list in builder as List<String>) {
                            builder1.b(
                                key,
                                list
                            )
                        }
                    }
                }
                // Unit is returned explicitly because the when is used as invoke's result
                // expression.
                Unit
            }
            // Kind 26 captures a TaskScope together with a ModalBottomSheetState and receives a
            // ColumnScope as its third argument.
            26 -> HelpBottomSheet.bottomsheetHelpContent(
                first as TaskScope,
                second as ModalBottomSheetState, p1 as ColumnScope, p2 as Composer, p3 as Int
            )
            // Kinds 27 and 28 both capture a ParkingOrder, paired here with the valet view model
            // and in kind 28 with a String.
            27 -> EstaparPayVehicleScreens.progressItem(
                first as ParkingOrder,
                second as EstaparPayValetViewModel,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            28 -> EstaparPayVehicleScreens.orderLabelItem(
                first as ParkingOrder,
                second as String,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )
            else -> SubMenuPaymentActivity.subMenuContent(
                first as List<*>,
                second as SubMenuPaymentActivity,
                p1 as PaddingValues,
                p2 as Composer,
                p3 as Int
            )
        }
    }

    /**
     * Convenience constructor fixed to kind 4. It takes the state first and the OTPAuth second,
     * then stores them swapped into first and second, which branch 4 reverses when calling
     * otpInput.
     */
    constructor(second: MutableState<*>, first: OTPAuth) : this(4, first, second)
}
