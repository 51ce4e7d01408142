/*
 * Bundles many click handlers into one Function0 whose invoke picks a branch by kind and casts the
 * untyped target, payload and state slots to the types that branch expects. Two secondary
 * constructors fix the kind: 1 for links and 6 for form-field handlers. The other two take the
 * kind explicitly and only reorder arguments into the private constructor. Callers must pair each
 * kind with matching argument types, because a mismatched cast throws ClassCastException only when
 * the click fires, not at construction. Every branch returns Unit.
 */
package app.ui3

import android.content.Context
import android.net.Uri

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.model.Link
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.form.Metrics
import app.state.TagCheckoutViewModel
import app.state.ZalreLorViewState
import effects.BonusClickAction
import androidx.compose.material3.ExperimentalMaterial3Api
import app.state.FormState
import app.ui.form.FieldSelect
import app.ui.form.BaseFormField
import br.com.dormerix.zonaazul.model.TagReason
import form.FormFieldHandler
import fueling.FuelingCodeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import links.LinkOpener

/** Click callback whose behaviour is selected by [kind]. */
@OptIn(ExperimentalMaterial3Api::class)
class ClickAction private constructor(val kind: Int, val target: Any?, val payload: Any?, val state: Any?) : Function0<Any?> {
    /**
     * Takes the same slots as the primary constructor in a different order, and the kind is still
     * chosen by the caller.
     */
    constructor(target: Any?, payload: Any?, kind: Int, state: Any?) : this(kind, target, payload, state)
    /**
     * Link clicks always use kind 1, with the context as target, the link as payload and the
     * optional action callback as state.
     */
    constructor(link: Link, context: Context, callback: Function1<String, Unit>?) : this(1, context, link, callback)
    /**
     * Takes the Compose state first, so any MutableState lands in the state slot and the cast in
     * the chosen branch decides whether it fits.
     */
    constructor(state: MutableState<*>, target: Any?, payload: Any?, kind: Int) : this(kind, target, payload, state)
    /**
     * Fixes kind 6, storing the handler as target, the field as payload and the selection state as
     * state.
     */
    constructor(handler: FormFieldHandler, state: MutableState<*>, field: FormField) : this(6, handler, field, state)

    /**
     * Kinds 0 to 8 each have their own branch, and any other value falls through to the recharge
     * branch at the end.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = target as Context
                // The player may be null, and then only the first click has an effect.
                val player = payload as ExoPlayer?
                @Suppress("UNCHECKED_CAST")
                val playing = state as MutableState<Boolean>
                // First click starts the video, later clicks toggle playback
                if (!playing.value) {
                    // Analytics is tracked only on this first change from false to true, not on
                    // later toggles.
                    playing.value = true
                    AnalyticsTracker.get(context).track("watch_video_tutorial")
                } else if (player != null) {
                    // For example, playWhenReady true becomes false and playback pauses, and the
                    // next click sets it back to true.
                    val shouldPlay = !player.playWhenReady
                    player.playWhenReady = shouldPlay
                }
                return Unit
            }
            1 -> {
                val link = payload as Link
                val context = target as Context
                @Suppress("UNCHECKED_CAST")
                val callback = state as Function1<String, Unit>?
                val url = link.url
                // A URL takes precedence over an action: when both are set, only the URL is opened
                // and the callback is not called.
                if (url != null) {
                    LinkOpener.getInstance().open(context, Uri.parse(url))
                } else {
                    val action = link.action
                    // An action without a callback, or a link with neither a URL nor an action,
                    // does nothing.
                    if (action != null && callback != null) {
                        callback.invoke(action)
                    }
                }
                return Unit
            }
            2 -> {
                val scope = target as CoroutineScope
                val animatable = payload as Animatable<*, *>
                val spec = state as TweenSpec<*>
                // The animation work runs as a child of the caller's coroutine scope, so
                // cancelling that scope cancels it.
                scope.launch(block = BonusClickAction(animatable, spec, null, 23))
                return Unit
            }
            3 -> {
                val activity = target as FuelingHomeActivity
                val sheet = payload as SheetState
                val screen = state as State<*>
                // Launches in the activity's own scope rather than a composition scope, so the
                // request's lifetime follows that scope.
                activity.scope.launch(block = FuelingCodeRequest(sheet, activity, screen, null, 28))
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val selected = state as MutableState<String?>
                val option = target as FormOption
                val field = payload as BaseFormField
                // A null id stays null in the state while the field receives an empty string, so
                // the two differ for options without an id.
                selected.value = option.id
                val id = option.id
                field.setSelectedOption(id ?: "")
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val selected = state as MutableState<String?>
                val option = target as FormOption
                val field = payload as FieldSelect
                selected.value = option.id
                val id = option.id
                field.setSelectedOption(id ?: "")
                // Unlike kind 4, this also copies the option text into the field, with null
                // becoming an empty string, and calls setOpen(false).
                field.setText(option.text ?: "")
                field.setOpen(false)
                return Unit
            }
            6 -> {
                val handler = target as FormFieldHandler
                @Suppress("UNCHECKED_CAST")
                val selected = state as MutableState<Any?>
                val field = payload as FormField
                // The interruption hook runs before the selection changes and receives the field's
                // interruption ref, or null when the field has none.
                val onInterruption = handler.onInterruption
                if (onInterruption != null) {
                    val interruption = field.processInterruption
                    onInterruption.invoke(interruption?.ref)
                }
                selected.value = field.id
                val id = field.id
                handler.setFieldId(id ?: "")
                val metrics: Metrics? = field.metrics
                handler.fieldName.value = metrics?.fieldName
                // Because selected.value was just set to field.id, this comparison yields the
                // string "true" here, even when the id is null.
                handler.setSelectedFlag((selected.value == field.id).toString())
                return Unit
            }
            7 -> {
                val handler = target as TagCheckoutViewModel
                @Suppress("UNCHECKED_CAST")
                val callback = payload as Function1<Any?, Unit>?
                @Suppress("UNCHECKED_CAST")
                val screenState = state as State<ZalreLorViewState>
                // Reads the form from the state's value at click time, not from its value when the
                // action was built.
                val form = screenState.value.form
                // The form's uf value goes into the address's state field, and the second argument
                // is always passed as true.
                handler.updateAddress(UserAddress(zipCode = form.zipcode, city = form.city, state = form.uf, district = form.district, street = form.street, number = form.number, complement = form.complement), true)
                if (callback != null) {
                    // If a callback is present, it runs after the address update and receives
                    // null.
                    callback.invoke(null)
                }
                return Unit
            }
            8 -> {
                val handler = target as TagCheckoutViewModel
                // The picked replacement reason becomes the form's replaceReason.
                val reason = payload as TagReason
                @Suppress("UNCHECKED_CAST")
                val visible = state as MutableState<Boolean>
                // A null reason is stored as an empty string before the picker is hidden.
                handler.setFieldValue(reason.reason ?: "", FormState::replaceReason)
                visible.value = false
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val visible = state as MutableState<Boolean>
                val handler = target as TagCheckoutViewModel
                @Suppress("UNCHECKED_CAST")
                val recharge = payload as MutableState<RechargeOption>
                // Hides the picker first, then passes the recharge option's current value, with
                // false as the second argument.
                visible.value = false
                handler.selectRecharge(recharge.value, false)
                return Unit
            }
        }
    }
}
