/*
 * Routes one of several one-argument callbacks, chosen by kind, or acts as an OkHttp Callback,
 * using two captured values whose expected types depend on kind. invoke casts cause, first and
 * second to the types its branch needs and either changes state, posts an event or forwards to
 * another callback. When used with OkHttp, second must be a Continuation<Response>, which
 * onFailure and onResponse resume. Kind 0 is the cancellation handler that awaitFuture registers.
 */
package app.work2

import androidx.compose.runtime.MutableState
import app.work.StoppableWorker
import org.greenrobot.eventbus.EventBus
import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity
import br.com.dormerix.zonaazul.model.RegularizationItem
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehiclePlate
import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import com.google.common.util.concurrent.ListenableFuture
import events.AlertSettingsEvent
import java.io.IOException
import java.util.HashMap
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import vehicles.VehicleActionHandler

/**
 * Any wrong type in first, second or cause for the chosen kind throws ClassCastException on the
 * first cast that fails.
 */
class BookingRemoveAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Unit?>, Callback {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Any?): Unit? {
        // Branches that end in an optional callback call return null when that callback is null,
        // and the callback's Unit otherwise.
        return when (kind) {
            0 -> {
                // Only a StopRequestException stops the worker, with its reason; any other cause,
                // including null, skips that step, but the future is cancelled in every case, with
                // false so a running task is not interrupted.
                cause as Throwable?
                if (cause is StopRequestException) {
                    (first as StoppableWorker).stop(cause.reason)
                }
                (second as ListenableFuture<*>).cancel(false)
                Unit
            }
            1 -> {
                // The cause is only type-checked here; the callback receives the section held in
                // second, not the one passed in.
                cause as InsurerDetailSection?
                val onClosed = first as Function1<InsurerDetailSection?, Unit>?
                onClosed?.invoke(second as InsurerDetailSection?)
            }
            2 -> {
                val isChecked = cause as Boolean
                val activity = first as ConfigurationAlertsActivity
                // The loading flag and the local switch state are set before the event is posted,
                // so the screen reflects the toggle at once.
                activity.isLoading.value = true
                val stateKey = second as String
                activity.switchStates[stateKey] = isChecked
                // The posted map holds only the toggled key, e.g. key "sms" switched on gives
                // {sms=true}, not the full set of switches.
                val resultMap = HashMap<String, Boolean>()
                resultMap[stateKey] = isChecked
                // The event is kept on the activity as well as posted.
                activity.fxEventSource = AlertSettingsEvent(resultMap)
                EventBus.getDefault().post(activity.fxEventSource)
                Unit
            }
            3 -> {
                // The plate is passed on together with the id of the Booked held in second.
                val plate = cause as VehiclePlate
                val onSubmit = first as Function2<VehiclePlate, Any?, Unit>?
                onSubmit?.invoke(plate, (second as Booked).id)
            }
            4 -> {
                // A null vehicle is passed on as is, along with the Int? from second.
                val vehicle = cause as Vehicle?
                (first as VehicleActionHandler).onVehicleAction(vehicle, second as Int?)
                Unit
            }
            5 -> {
                val map = cause as HashMap<*, *>?
                val active = first as MutableState<Boolean>
                // The flag is flipped on every call and before the callback runs, so the callback
                // sees the new value.
                active.value = !active.value
                val onFinishedTransfer = second as Function1<HashMap<*, *>?, Unit>?
                onFinishedTransfer?.invoke(map)
            }
            6 -> {
                val id = cause as String?
                val createCard = first as Function2<String?, RegularizationItem?, Unit>?
                createCard?.invoke(id, second as RegularizationItem?)
            }
            else -> {
                // Any kind other than 0 to 6 lands here; first must be a Call, and any Throwable
                // thrown while cancelling it is ignored.
                cause as Throwable?
                try {
                    (first as Call).cancel()
                } catch (ignored: Throwable) {
                }
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that is already cancelled is not reported to the continuation.
        if (!call.isCanceled()) {
            (second as Continuation<Response>).resumeWith(Result.failure(e))
        }
    }

    /**
     * Every response resumes the continuation as a success whatever its HTTP status, leaving
     * status checks to the code that resumes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        (second as Continuation<Response>).resumeWith(Result.success(response))
    }
}
