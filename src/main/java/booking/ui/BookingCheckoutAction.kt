/*
 * Turns an integer action code into one operation on the checkout activity. Code 0 goes back. Code
 * 1 builds a prebooking purchase request with a tracking bundle, sends it and logs the intent.
 * Code 2 opens payment method selection. Code 3 shows the information sheet, and any other value
 * shows the service fee sheet. Both sheet cases set the sheet type before showing the sheet, so it
 * opens with the matching content.
 */
package booking.ui

import android.os.Bundle

import app.analytics.AnalyticsTracker

import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.model.ProductBuyRequest

import kotlinx.coroutines.launch

class BookingCheckoutAction(val activity: BookingCheckoutActivity, val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()

            1 -> {
                // The same bundle goes both into the purchase request and into the analytics
                // event. Missing item or garage values are stored as null.
                val bundle = Bundle()
                val item = activity.selectedItem.component1()
                val fare = activity.selectedFare.component1()
                val checkout = activity.checkout

                bundle.putString(
                    "place_category",
                    item?.type
                )
                bundle.putString(
                    "prebooking_event_name",
                    activity.selectedItem.value?.title
                )
                bundle.putString(
                    "garage_name",
                    activity.selectedFare.value?.garage?.name
                )

                val buyRequest = ProductBuyRequest()

                buyRequest.marketPlaceId = checkout.value?.id
                buyRequest.paymentMethod = checkout.value?.preferredPaymentMethod
                buyRequest.paymentType = "PREBOOKING"
                // The fare total wins, and the checkout total is used only when the fare or its
                // total is null: with no fare and a checkout total of 120, the request carries
                // 120.
                buyRequest.marketPlaceValue =
                    fare?.total
                        ?: checkout.value?.total
                buyRequest.trackingBundleExtra = bundle

                activity.requestPurchase(
                    productBuyRequest = buyRequest,
                    extra = 235
                )

                // The analytics event is logged only after requestPurchase has been called with
                // this bundle.
                AnalyticsTracker.getInstance(activity)
                    .logEvent(bundle, "purchase_intent_prebooking")
            }

            2 -> activity.selectPaymentMethod("PREBOOKING", null)

            3 -> {
                // Sets the content type first, so that when the coroutine shows the sheet it
                // already renders the information content.
                activity.sheetType.value =
                    BookingSheetType.INFORMATION

                activity.scope.launch {
                    activity.sheetState.show()
                }
            }

            else -> {
                // Any code other than 0 to 3 falls through to here.
                activity.sheetType.value =
                    BookingSheetType.SERVICE_FEE_INFO

                activity.scope.launch {
                    activity.sheetState.show()
                }
            }
        }
    }

}
