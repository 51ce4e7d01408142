/*
 * A single Function1 object that runs one of many small callbacks, chosen by kind: it covers click
 * and action handlers for several activities, LazyListScope builders for Compose lists, state
 * setters, an autofill focus handler, a swipe handler, form input handlers and a date-pick
 * handler. The values the callback needs are held in first and second, and the call's argument
 * arrives as p1. Each branch casts these three to the types it expects, so whoever creates the
 * object must pair kind with matching values. Most branches return Unit; kinds 0 and 14 return
 * null when their precondition fails, kind 6 returns a new PlayerDisposableResult, and kind 7
 * returns true.
 */
package parking.monthly.ui

import app.activity.action.TagReleaseSheetCoroutine
import app.activity.action.vehicleTaxItemContent
import app.databinding2.MonthNames
import app.events.PaymentRequest
import app.flows.CheckoutState
import app.fuel.ui.ItemListLambda
import app.fuel.ui.LazyItemContentLambda
import androidx.lifecycle.lifecycleScope
import app.media.PlayerDisposableResult
import app.sheet.MaintenanceDetailSheet
import fuelcode.BottomSheetInformationScope
import app.state.VehicleTagType
import app.tag.ui.TagDashboardSection
import app.tag.ui.TagUiSingletons
import app.ui.form.FieldDocument
import app.ui.form.OptionSelectionState
import app.ui.form.ToggleState
import app.ui3.ListItemsContent
import app.ui3.LoadingSlideContent
import app.ui3.SwipeAnchor
import booking.ui.ListItemAccessor
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.media3.exoplayer.ExoPlayer

import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import java.util.Calendar
import java.util.TimeZone

import kotlin.jvm.internal.Ref

/**
 * Shared one-argument lambda; [kind] selects which body runs on [first], [second] and the argument.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Maps a list and a title onto kind 3, putting the title in first and the list in second,
     * which is the order kind 3 reads them back in.
     */
    constructor(dataList: List<*>?, title: String) : this(3, title, dataList)

    @OptIn(
        androidx.compose.ui.ExperimentalComposeUiApi::class,
        androidx.compose.material3.ExperimentalMaterial3Api::class,
    )
    /**
     * The casts are unchecked at construction, so a kind paired with the wrong first, second or
     * argument types only fails with a ClassCastException when the lambda is invoked.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 takes a Long id as the argument. With a non-null token, it stores a new
                // PaymentRequest on the activity and returns Unit; with a null token it does
                // nothing and returns null.
                val token: String? = first as String?
                val activity = second as ParkingMonthlyPaymentHistoryActivity
                // A null argument fails this cast, because the id is taken as a non-null Long.
                val id = p1 as Long
                if (token != null) {
                    activity.onBeforeLogin()
                    activity.request = PaymentRequest(token, id)
                    // Posts the object now held by the activity, so subscribers receive the same
                    // instance the activity keeps in request.
                    EventBus.getDefault().post(activity.request)
                    return Unit
                }
                return null
            }
            // kind 1: removed, a copy of androidx.compose.runtime.saveable / androidx.savedstate serializable-saver internals; the real library has its own.
            2 -> {
                // Kind 2 stores the new taxes in the shared ref before the optional callback runs,
                // so code reading ref.element sees the value even when no callback is given; a
                // null taxes value is stored as well.
                val ref = first as Ref.ObjectRef<VehicleTaxes?>
                val callback = second as ((VehicleTaxes?) -> Any?)?
                val taxes = p1 as VehicleTaxes?
                ref.element = taxes
                callback?.invoke(taxes)
                return Unit
            }
            3 -> {
                val items = second as List<*>?
                val header: String? = first as String?
                val scope = p1 as LazyListScope
                // The header item is always added, even when the header text is null; rows follow
                // only for a non-null list, and an empty list adds none.
                scope.item { LoadingSlideContent(header, 1).invoke(this, currentComposer, 0) }
                if (items != null) {
                    scope.items(
                        items.size, null, ListItemAccessor(items, 23)
                    ) { index -> ListItemsContent(items).invoke(this, index, currentComposer, 0) }
                }
                return Unit
            }
            4 -> {
                // Kind 4 flags step only for a strictly positive time; zero or a negative value
                // sets it to false and is still stored, so 0L gives false and lastTime 0.
                val step: MutableState<Boolean> = first as MutableState<Boolean>
                val lastTime: MutableLongState = second as MutableLongState
                val last = p1 as Long
                step.value = last > 0L
                lastTime.longValue = last
                return Unit
            }
            5 -> {
                // Kind 5 requests autofill when the field gains focus and cancels it when focus is
                // lost; if either the node or the autofill service is null, nothing happens.
                val node: AutofillNode? = first as AutofillNode?
                val autofill = second as Autofill?
                val focusState = p1 as FocusState
                if (node != null && autofill != null) {
                    if (focusState.isFocused) {
                        autofill.requestAutofillForNode(node)
                    } else {
                        autofill.cancelAutofillForNode(node)
                    }
                }
                return Unit
            }
            6 -> {
                // Kind 6 ignores its argument and returns a PlayerDisposableResult built from the
                // player and the state, instead of Unit.
                val player = first as ExoPlayer
                val state = second as MutableState<Boolean>
                return PlayerDisposableResult(7, player, state)
            }
            7 -> {
                // Kind 7 reacts only when the swipe settles on the End anchor: a long-press haptic
                // followed by the action. Any other anchor triggers nothing.
                val dazzlingHaptic: HapticFeedback = first as HapticFeedback
                val action = second as () -> Any?
                val anchor = p1 as SwipeAnchor
                if (anchor == SwipeAnchor.End) {
                    dazzlingHaptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    action.invoke()
                }
                // True is returned for every anchor, including the ones that ran nothing.
                return true
            }
            8 -> {
                // Kind 8 adds an optional title header, then one row per checkout item. The
                // closing item bound to refresh is always appended last, even when both the title
                // and the items are null.
                val checkout: TaxCheckout = first as TaxCheckout
                val refresh = second as MutableState<Boolean>
                val scope = p1 as LazyListScope
                val title = checkout.message?.title
                if (title != null) {
                    scope.item { LoadingSlideContent(title, 3).invoke(this, currentComposer, 0) }
                }
                val items = checkout.items
                if (items != null) {
                    scope.items(
                        items.size, null, ListItemAccessor(items, 25), vehicleTaxItemContent(items)
                    )
                }
                scope.item { LazyItemContentLambda(refresh, 20).invoke(this, currentComposer, 0) }
                return Unit
            }
            9 -> {
                // Kind 9 maps an action string: "request" and "TagOnline" both open the tag
                // request with the current dashboard, "activate" opens the scanner, and any other
                // string does nothing.
                val activity = first as TagDashboardActivity
                val dashboard = second as ZalreLorDashboard?
                when (p1 as String) {
                    "request", "TagOnline" -> {
                        activity.openTagRequest(VehicleTagType.TAG_REQUEST.value, dashboard, null)
                    }
                    "activate" -> {
                        activity.openTagScan()
                    }
                }
                return Unit
            }
            10 -> {
                val activity = first as TagReleaseActivity
                val state = second as SheetState
                // ARCHIVE picks PDF files, GALLERY picks images, and CAMERA opens the camera only
                // when LocationUtils reports it available, otherwise asking for permission;
                // unknown strings start nothing.
                when (p1 as String) {
                    "ARCHIVE" -> {
                        activity.galleryLauncher.launch("application/pdf")
                    }
                    "GALLERY" -> {
                        activity.galleryLauncher.launch("image/*")
                    }
                    "CAMERA" -> {
                        if (LocationUtils.isCameraAvailable(activity)) {
                            activity.launchCamera()
                        } else {
                            activity.requestCameraPermission()
                        }
                    }
                }
                // Launched after the chosen action for every string, unknown ones included; it is
                // skipped when the activity's coroutineScope is null.
                activity.coroutineScope?.launch { TagReleaseSheetCoroutine(state, activity, 3).run(this) }
                return Unit
            }
            11 -> {
                val activity = first as FuelingCodeActivity
                val state = second as State<CheckoutState>
                val value = p1 as String
                // Starts the fueling from the typed pump code at the current location.
                activity.lifecycleScope.launch { activity.viewModel.startFueling(value, activity.location.value) }
                return Unit
            }
            12 -> {
                // Unlike kind 11, the state comes first and the activity second.
                val state = first as State<CheckoutState>
                val activity = second as FuelingHomeActivity
                when (p1 as String) {
                    "help" -> {
                        // The sheet type is set before the sheet is shown, so the sheet opens with
                        // the Help content.
                        activity.sheetType.value = BottomSheetInformationScope.Help
                        activity.showBottomSheet.value = true
                    }
                    "pending" -> {
                        val order = state.value.home?.pendingOrder
                        // A pending order is acted on only when it has a payment type, and only
                        // BANKSLIP or PIX lead anywhere; any other type leaves the screen
                        // unchanged.
                        if (order != null && order.paymentType != null) {
                            val destination = when (order.paymentType) {
                                "BANKSLIP" -> {
                                    Intent(activity, BankSlipActivity::class.java)
                                }
                                "PIX" -> {
                                    Intent(activity, PixPaymentActivity::class.java)
                                }
                                else -> null
                            }
                            if (destination != null) {
                                destination.putExtra("autoAsyncPayment", true)
                                destination.putExtra("pendingOrder", order)
                                destination.putExtra("VEHICLE_EXTRA", activity.vehicle)
                                destination.putExtra("paymentType", "FUEL")
                                // The result for code 321 comes back to this activity's
                                // onActivityResult. The right-side transition runs after the start
                                // call.
                                activity.startActivityForResult(destination, 321)
                                activity.transitionFromRight()
                            }
                        }
                    }
                    "request" -> {
                        // A missing home counts as available (false) and gives a null session id.
                        val serviceUnavailable = state.value.home?.serviceUnavailable == true
                        val sessionId = state.value.home?.sessionId
                        activity.openFueling(sessionId, serviceUnavailable)
                    }
                }
                return Unit
            }
            13 -> {
                val input = first as FieldDocument
                val checkCPF = second as MutableState<Boolean>
                val text = p1 as String
                // Kind 13 handles each text change of a document field that can hold either a CPF
                // or a CNPJ.
                val documentFields = input.documentFields
                // The mask follows the new value from this change
                val isCnpj = 11 < text.length
                // Up to 11 characters keep the CPF mask; from 12 the CNPJ mask applies, so typing
                // the 12th digit switches the mask.
                input.mask.value = if (isCnpj) "##.###.###/####-##" else "###.###.###-##"
                // Any earlier error is hidden on each change, before the new text is validated.
                input.setShowError(false)
                input.value = text
                // The formatted value changes only for CPF_OR_CNPJ fields at exactly 11 or 14
                // characters; other lengths keep the previous formatted value.
                if (input.fieldType == "CPF_OR_CNPJ") {
                    if (text.length == 11) {
                        input.updateFormattedValue(PriceFormatter.formatCpf(text))
                    } else if (text.length == 14) {
                        input.updateFormattedValue(PriceFormatter.formatCnpj(text))
                    }
                }
                // The flag is true only for a valid 11-character CPF or a valid 14-character CNPJ;
                // every other length gives false.
                checkCPF.value =
                    when (input.value.length) {
                        11 -> ValidationUtils.isValidCpf(input.value)
                        14 -> ValidationUtils.isValidCnpj(input.value)
                        else -> false
                    }

                // A valid document selects the cpf or cnpj entry of documentFields by length. An
                // invalid one sets the quote to null, clearing any quote left by an earlier valid
                // value.
                input.quote.value =
                    if (checkCPF.value) {
                        when (input.value.length) {
                            11 -> FormQuote(null, null, documentFields?.cpf, null, null)
                            14 -> FormQuote(null, null, documentFields?.cnpj, null, null)
                            else -> null
                        }
                    } else null
                return Unit
            }
            14 -> {
                // Kind 14 ignores options without an id and returns null for them. Otherwise it
                // adds or removes both the id and the text, then republishes the selection and
                // summary.
                val option = first as FormOption
                val state = second as OptionSelectionState
                val selected = p1 as Boolean
                val id = option.id
                if (id != null) {
                    if (selected) {
                        state.selectedIds.add(id)
                        state.selectedTexts.add(option.text)
                    } else {
                        state.selectedIds.remove(id)
                        state.selectedTexts.remove(option.text)
                    }
                    state.updateSelection(state.selectedIds)
                    state.updateSummary(
                        state.selectedTexts.toString().replace("[", "", false).replace("]", "", false)
                    )
                    return Unit
                }
                return null
            }
            15 -> {
                // Kind 15 ignores its argument and flips the toggle, then writes "true" or "false"
                // into the state's value and its text.
                val toggle = first as MutableState<Boolean>
                val state = second as ToggleState
                toggle.value = !toggle.value
                state.value = toggle.value.toString()
                state.setText(state.value)
                return Unit
            }
            16 -> {
                // Kind 16 adds an optional title, an always-present spacer, an optional subtitle,
                // and a refresh-bound item that is always last. A null message leaves only the
                // spacer and that last item.
                val message = first as SimpleText?
                val refresh = second as MutableState<Boolean>
                val scope = p1 as LazyListScope
                val title = message?.title
                if (title != null) {
                    scope.item { LoadingSlideContent(title, 9).invoke(this, currentComposer, 0) }
                }
                scope.item(content = TagUiSingletons.spacerItem)
                val subtitle = message?.subtitle
                if (subtitle != null) {
                    scope.item { LoadingSlideContent(subtitle, 10).invoke(this, currentComposer, 0) }
                }
                scope.item { LazyItemContentLambda(refresh, 26).invoke(this, currentComposer, 0) }
                return Unit
            }
            17 -> {
                val tagDashboard: ZalreLorDashboard? = first as ZalreLorDashboard?
                val loadingMessage = second as MutableState<Boolean>
                val scope = p1 as LazyListScope
                // Kind 17 always adds both dashboard sections, even for a null dashboard. The FAQ
                // list appears only when noTagConfig carries one, and the loading item always ends
                // the list.
                scope.item { TagDashboardSection(tagDashboard, 0).Content() }
                scope.item { TagDashboardSection(tagDashboard, 1).Content() }
                val faq = tagDashboard?.noTagConfig?.faq
                if (faq != null) {
                    scope.item { ItemListLambda(faq, 8).invoke(this, currentComposer, 0) }
                }
                scope.item { LazyItemContentLambda(loadingMessage, 22).invoke(this, currentComposer, 0) }
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, where the argument is treated as a date
                // picker selection in milliseconds.
                val pickerState = first as MaintenanceDetailSheet
                val context = second as Context
                val time = p1 as Long?
                val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // A null selection throws here.
                picked.timeInMillis = time!!
                // The picker gives the picked day at its UTC midnight: that day's midnight in the
                // device's zone is kept, so the month shown here and on the timeline is its own.
                val calendar = Calendar.getInstance()
                // Clearing zeroes the time fields, so the stored date is that day's midnight in
                // the device zone instead of keeping the current time of day.
                calendar.clear()
                calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
                pickerState.date = calendar.time
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so month 0 takes the first entry of
                // MonthNames.names and month 11 the twelfth; the text reads as that name, a slash
                // and the year.
                val formattedDate = MonthNames.names[month] + "/" + year
                val binding = pickerState.binding
                binding.dateText.setText(formattedDate)
                // The date was just set and cannot be null here, so the placeholder is hidden and
                // the container shown.
                binding.datePlaceholder.visibility = if (pickerState.date != null) View.GONE else View.VISIBLE
                binding.dateContainer.visibility = if (pickerState.date != null) View.VISIBLE else View.GONE
                // The underline takes the accent color once a date has been picked.
                binding.dateUnderline.setBackgroundColor(context.getColor(R.color.colorAccent))
                return Unit
            }
        }
    }

}
