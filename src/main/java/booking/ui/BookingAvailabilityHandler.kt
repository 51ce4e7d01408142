/*
 * Runs one of several two-argument activity callbacks, chosen by mode, and casts the untyped
 * arguments to what each branch expects. The branches copy a label and text to the clipboard,
 * update the selected pricing id and refresh availability, or compose the activity's root content.
 */
package booking.ui

import android.content.ClipData
import android.content.ClipboardManager

import androidx.compose.runtime.Composer

import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity

import reporting.CrashReporter

// One instance per callback of the activity; mode selects which one runs.
class BookingAvailabilityHandler(
    val activity: BookingAvailabilityActivity,
    val mode: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.mode) {
            0 -> {
                // These casts throw ClassCastException if a caller passes other types, and only
                // the clipboard write itself is inside the try block.
                val label = first as String
                val text = second as String
                val clipboard = this.activity.getSystemService("clipboard") as ClipboardManager
                val data = ClipData.newPlainText(label, text)
                try {
                    clipboard.setPrimaryClip(data)
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
                return Unit
            }

            1 -> {
                val page = first as Int
                val pricingId = second as Long?
                val state = this.activity.selectedPricingId
                // && binds before ||, so this refreshes when the id changes, or when no id is
                // stored yet and the page is above 0; for example, page 0 with a null id and a
                // null state does nothing, while page 2 with null and null refreshes.
                if (state.value == null && page > 0 || pricingId != state.value) {
                    state.value = pricingId
                    this.activity.refreshAvailability(true)
                }
                return Unit
            }

            else -> {
                return BookingAvailabilityActivity.BookingAvailabilityApp(
                    this.activity, first as Composer,
                    second as Int,
                )
            }
        }
    }
}
