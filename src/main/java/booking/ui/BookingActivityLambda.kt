/*
 * Adapts a two-argument function call into Compose content for BookingAvailabilityActivity,
 * casting the arguments to a Composer and an Int of change flags.
 */
package booking.ui

import androidx.compose.runtime.Composer

import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity

import kotlin.jvm.internal.Ref

class BookingActivityLambda(
    val create: BookingAvailabilityActivity,
    val content: Ref.ObjectRef<*>,
    val ordinal: Int,
) : (Any?, Any?) -> Any? {
    override
    fun invoke(activityArgs: Any?, extras: Any?): Any? {
        val composer = activityArgs as Composer
        val changed = extras as Int
        return when {
            // An ordinal of 0 selects primaryContent, and any other value, negatives included,
            // selects secondaryContent; both receive the same activity, shared reference and
            // change flags.
            ordinal != 0 -> BookingAvailabilityActivity.secondaryContent(create, content, composer, changed)
            else -> BookingAvailabilityActivity.primaryContent(create, content, composer, changed)
        }
    }
}
