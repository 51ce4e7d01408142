/*
 * Adapts the activity's two composables to a (Composer, Int) function: kind 0 renders
 * sheetContent, and any other kind renders screenContent, each given the same activity and ref.
 */
package booking.ui

import androidx.compose.runtime.Composer
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import kotlin.jvm.internal.Ref

class BookingCheckoutComposableLambda(
    private val activity: BookingCheckoutActivity,
    private val ref: Ref.ObjectRef<*>,
    private val kind: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any? {
        return when (kind) {
            0 -> BookingCheckoutActivity.sheetContent(activity, ref, composer, changed)
            else -> BookingCheckoutActivity.screenContent(activity, ref, composer, changed)
        }
    }
}
