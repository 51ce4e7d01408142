/*
 * Fills a lazy list for a booking availability screen in a fixed order: a booking item entry, two
 * entries built from the date, time, vehicle and garage states, an optional block of travelling
 * packages, and a referral entry last. The class is itself the list-building lambda, so it is
 * passed where a LazyListScope receiver is expected and is invoked once per list build.
 */
package booking.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.fuel.ui.LazyListItemLambda
import app.tag.ui.AvailabilityFieldsContent
import app.ui2.ReferralCodeScreens
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem

private typealias ItemContent = @Composable LazyItemScope.() -> Unit
private typealias IndexedItemContent = @Composable LazyItemScope.(Int) -> Unit

class BookingAvailabilityListBuilder(
    private val availability: BookingAvailabilityItem?,
    private val dateState: MutableState<*>,
    private val timeState: MutableState<*>,
    private val vehicleState: MutableState<*>,
    private val garageState: State<*>,
    private val isEnabled: Boolean,
    private val position: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(items: LazyListScope) {
        items.item(content = BookingItemContent(availability, 0) as ItemContent)
        items.item(content = LazyListItemLambda(dateState, timeState, vehicleState, garageState) as ItemContent)
        items.item(content = AvailabilityFieldsContent(isEnabled, dateState,
            timeState
            , vehicleState,
            garageState) as ItemContent)
        // The package block needs a non-null availability with at least one package; with two
        // packages the list gets 3 + 1 + 2 + 1 = 7 entries, and with none it gets 4.
        if (availability != null) {
            val travellingPackages = availability.travellingPackages
            if (travellingPackages != null && travellingPackages.size > 0) {
                items.item(content = BookingDateLambdas.itemContent)
                items.items(
                    travellingPackages.size,
                    null,
                    ListItemAccessor(travellingPackages, 0),
                    TravellingPackageItemContent(travellingPackages) as IndexedItemContent
                )
            }
        }
        items.item(content = ReferralCodeScreens(position, 5) as ItemContent)
    }
}
