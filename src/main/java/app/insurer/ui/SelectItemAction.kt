/*
 * Wraps several selection callbacks and one listener cleanup in a single callable that dispatches
 * on kind: forward a vehicle model version with an index, store a chosen state, version or type
 * string and then notify, route a booking fare by an action string, remove a pre-draw listener, or
 * handle a recharge choice.
 */
package app.insurer.ui

import android.view.ViewTreeObserver

import androidx.compose.runtime.MutableState

import app.state.TagCheckoutViewModel
import app.ui3.BrazilianState as VehicleState

import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.VehicleModelVersion
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.model.booking.BookingFare

import sizing.PreDrawHolder
import sizing.PreDrawListener

/**
 * Shared single-argument action whose behaviour is selected by [kind];
 * [first], [second] and [third] hold the values each kind works on.
 */
class SelectItemAction(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?,
) : (Any?) -> Unit? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit? {
        // Any kind outside 0..5 falls through to the recharge branch.
        when (kind) {
            0 -> {
                // A null callback makes this branch return null instead of Unit.
                val scope = first as ((VehicleModelVersion, Int?) -> Unit)?
                return scope?.invoke(second as VehicleModelVersion, third as Int?)
            }

            1 -> {
                // A wrong argument type throws ClassCastException here; for kinds 1 to 3 the state
                // is written before the callback, so the callback sees the new value.
                first as MutableState<String?>
                second as VehicleState
                first.value = second.uf
                (third as ((String?) -> Unit)?)?.invoke(second.uf)
            }

            2 -> {
                first as MutableState<String?>
                second as VehicleVersion
                first.value = second.version
                (third as ((VehicleVersion) -> Unit)?)?.invoke(second)
            }

            3 -> {
                first as MutableState<String?>
                second as VehicleType
                first.value = second.vehicleType
                (third as ((VehicleType) -> Unit)?)?.invoke(second)
            }

            4 -> {
                second as BookingFare
                // p1 must be a non-null String; strings other than "detail" or "checkout" do
                // nothing.
                when (p1 as String) {
                    "detail" -> (first as ((BookingFare) -> Unit)?)?.invoke(second)
                    "checkout" -> (third as ((BookingFare) -> Unit)?)?.invoke(second)
                }
            }

            5 -> {
                first as PreDrawHolder
                second as ViewTreeObserver
                third as PreDrawListener
                // When the captured observer is no longer alive, removal goes through the holder
                // view's current observer instead.
                if (second.isAlive) second.removeOnPreDrawListener(third)
                else first.view.viewTreeObserver.removeOnPreDrawListener(third)
            }

            else -> {
                first as MutableState<RechargeOption?>
                second as MutableState<Boolean>
                third as TagCheckoutViewModel
                val rc = p1 as RechargeOption?
                if ((rc?.value ?: 0f) <= 0f) {
                    first.value = rc
                    second.value = true
                } else {
                    third.selectRecharge(rc, false)
                }
            }
        }
        return Unit
    }
}
