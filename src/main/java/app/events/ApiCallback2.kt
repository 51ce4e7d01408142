/*
 * Routes Retrofit replies to EventBus events according to a kind number fixed at construction.
 * owner and payload are untyped, and each kind casts one of them to the object holding eventBus
 * and the other to the request that is echoed back in the posted event. onFailure posts the kind's
 * failure event with a null response and the Throwable. onResponse posts either the success event
 * with the cast body, or the same failure event with the response and a null Throwable. A cast
 * that does not fit the kind throws ClassCastException inside the callback.
 */
package app.events

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import br.com.dormerix.zonaazul.model.Corporate
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.UploadStatus
import br.com.dormerix.zonaazul.model.UploadUrl
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrandModel
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingAvailability
import br.com.dormerix.zonaazul.model.booking.BookingCheckout
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.form.CardTokenized

import session.SessionStore

import network.HttpStatusHelper

import okhttp3.ResponseBody
import events.PendingEvent
import events.ProductListRequestEvent
import events.VehicleModelYearsRequest
import events.VehicleSearchRequest
import events.VehicleLoadedEvent
import events.VehicleRequestEvent
import events.SearchEvent as VehicleColorHolder

/**
 * kind selects the branch in both callbacks; any value outside 0 to 28 falls to the final branch,
 * which posts sticky events and saves an Order.
 */
class ApiCallback2<T>(val kind: Int, val owner: Any, val payload: Any) : Callback<T> {

  // Same as the primary constructor, with the two objects given in reverse order.
  constructor(kind: Int, payload: Any, unused: Boolean, owner: Any) : this(kind, owner, payload)

  override fun onFailure(call: Call<T>, t: Throwable) {
    // In each branch the failure event gets a null response and the Throwable, so subscribers can
    // tell a transport failure from an HTTP error by which field is set. The fallback alone uses
    // postSticky, so a subscriber that registers later still receives the last ValidationFailure.
    when (kind) {
      28 -> (payload as BusHost).eventBus.post(CorporateProductsFailure(owner as ProductListRequestEvent, null, t))
      // Kind 27 and kinds 13 to 0 take the bus from owner and the request from payload; kinds 26
      // to 14, kind 28 and the fallback do the reverse, matching onResponse.
      27 -> (owner as TextRequestEventHandler).eventBus.post(CardTokenizeFailure(payload as CardFlow, null, t))
      26 -> (payload as ApiHost).eventBus.post(VehicleLoadFailure(owner as VehicleRequestEvent, null, t))
      25 -> (payload as ApiHost).eventBus.post(VehicleVersionsFailure(owner as VehicleVersionsRequest, null, t))
      24 -> (payload as ApiHost).eventBus.post(TollFailure(owner as ScreenToken, null, t))
      23 -> (payload as ApiHost).eventBus.post(VehicleModelLookupFailure(owner as VehicleBrandModelRequest, null, t))
      22 -> (payload as ApiHost).eventBus.post(ListFailure(owner as LabelPair, null, t))
      21 -> (payload as ApiHost).eventBus.post(VehicleColorFailure(owner as VehicleColorHolder, null, t))
      20 -> (payload as ApiHost).eventBus.post(VehicleYearsFailure(owner as VehicleModelYearsRequest, null, t))
      19 -> (payload as ApiHost).eventBus.post(VehicleListFailure(owner as VehicleSearchRequest, null, t))
      18 -> (payload as ApiHost).eventBus.post(VehicleModelFailure(owner as VehiclePriceBodyWrapper, null, t))
      17 -> (payload as ApiHost).eventBus.post(VehiclePictureDeleteFailure(owner as IdNamePair, null, t))
      16 -> (payload as ApiHost).eventBus.post(FareFailure(owner as VehiclePictureHolder, null, t))
      15 -> (payload as ApiHost).eventBus.post(UploadFailure(owner as VehiclePictureUploadUrlHolder, null, t))
      14 -> (payload as ApiHost).eventBus.post(VehicleAdPublishFailure(owner as PendingEvent, null, t))
      13 -> (owner as TripEventHandler).eventBus.post(RouteFailure(payload as EventToken, null, t))
      12 -> (owner as TripEventHandler).eventBus.post(LocalSummaryFailure(payload as LocalSummaryHolder, null, t))
      11 -> (owner as TripEventHandler).eventBus.post(GoogleSignedPassFailure(payload as AddToWalletEvent, null, t))
      10 -> (owner as TripEventHandler).eventBus.post(BookingUpdateFailure(payload as IdParamsHolder, null, t))
      9 -> (owner as TripEventHandler).eventBus.post(BookingCancelFailure(payload as CancelMonthlyRequest, null, t))
      8 -> (owner as TripEventHandler).eventBus.post(ServerFailure(payload as BookingDispatcher, null, t))
      7 -> (owner as TripEventHandler).eventBus.post(NextBookingsFailure(payload as NextBookingsRequest, null, t))
      6 -> (owner as TripEventHandler).eventBus.post(BookingDiscountFailure(payload as BookingFlow, null, t))
      5 -> (owner as TripEventHandler).eventBus.post(BookingAvailabilityFailureEvent(payload as BookingAvailabilityBodyHolder, null, t))
      4 -> (owner as TripEventHandler).eventBus.post(PrebookingOrderCancelFailure(payload as PrebookingOrderCancelHolder, null, t))
      3 -> (owner as TripEventHandler).eventBus.post(BookingOrderFailure(payload as BookingOrderEvent, null, t))
      2 -> (owner as TripEventHandler).eventBus.post(BookingOrderCreateFailure(payload as ProgressFractionState, null, t))
      1 -> (owner as TripEventHandler).eventBus.post(BookingPreCheckoutFailure(payload as BookingCheckoutFlow, null, t))
      0 -> (owner as TripEventHandler).eventBus.post(StatementFailure(payload as LocalSearchFlow, null, t))
      else -> (payload as BusHost).eventBus.postSticky(ValidationFailure(owner as CorporateRef, null, t))
    }
  }

  /**
   * Success is decided per kind. Branches that read response.raw().code use the raw HTTP
   * status, and branches that call HttpStatusHelper.statusCode use the status that helper returns. A
   * status other than the accepted ones posts the error event with the response attached.
   */
  override fun onResponse(call: Call<T>, response: Response<T>) {
    // Bodies go through unchecked nullable casts, so a reply that counts as success but has no
    // body still posts the success event carrying null.
    when (kind) {
      // Success needs a raw status of exactly 200; a 204 or any other 2xx goes to
      // CorporateProductsFailure.
      28 -> {
        val keep = payload as BusHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(CorporateProductsFailure(owner as ProductListRequestEvent, response, null))
        else events.post(CorporateEvent(owner as ProductListRequestEvent, response.body() as Corporate?))
      }
      // Here owner supplies the bus and payload is the CardFlow echoed in both outcomes; the
      // status comes from HttpStatusHelper, not from raw().
      27 -> {
        val keep = payload as CardFlow
        val events = (owner as TextRequestEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(CardTokenizedEvent(keep, response.body() as CardTokenized?))
        else events.post(CardTokenizeFailure(keep, response, null))
      }
      // Kinds 26 down to 14 share one shape: payload is an ApiHost used only for its bus, owner is
      // the request, and the raw status decides the outcome.
      26 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(VehicleLoadFailure(owner as VehicleRequestEvent, response, null))
        else events.post(VehicleLoadedEvent(owner as VehicleRequestEvent, response.body() as Vehicle?))
      }
      25 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(VehicleVersionsFailure(owner as VehicleVersionsRequest, response, null))
        else events.post(VehicleVersionsEvent(owner as VehicleVersionsRequest, response.body() as List<*>?))
      }
      // Kind 24 pairs a ScreenToken request with TollFailure on error but VehicleYearListEvent on
      // success, so a subscriber to this request must listen for both classes.
      24 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(TollFailure(owner as ScreenToken, response, null))
        else events.post(VehicleYearListEvent(owner as ScreenToken, response.body() as List<*>?))
      }
      23 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(VehicleModelLookupFailure(owner as VehicleBrandModelRequest, response, null))
        else events.post(ItemListReceived(owner as VehicleBrandModelRequest, response.body() as List<*>?))
      }
      22 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(ListFailure(owner as LabelPair, response, null))
        else events.post(ItemsEvent4(owner as LabelPair, response.body() as List<*>?))
      }
      21 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(VehicleColorFailure(owner as VehicleColorHolder, response, null))
        else events.post(FavoritesEvent(owner as VehicleColorHolder, response.body() as List<*>?))
      }
      20 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(VehicleYearsFailure(owner as VehicleModelYearsRequest, response, null))
        else events.post(VehicleModelYearsEvent(owner as VehicleModelYearsRequest, response.body() as VehicleBrandModelYears?))
      }
      19 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(VehicleListFailure(owner as VehicleSearchRequest, response, null))
        else events.post(HistoryEvent(owner as VehicleSearchRequest, response.body() as List<*>?))
      }
      18 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(VehicleModelFailure(owner as VehiclePriceBodyWrapper, response, null))
        else events.post(VehicleBrandModelEvent(owner as VehiclePriceBodyWrapper, response.body() as VehicleBrandModel?))
      }
      // On success no body is read; the event carries the request and a fixed 6.
      17 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(VehiclePictureDeleteFailure(owner as IdNamePair, response, null))
        else events.post(VehiclePictureDeletedEvent(owner as IdNamePair, 6))
      }
      // Only a raw 201 counts as success; a 200 posts FareFailure.
      16 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 201) events.post(FareFailure(owner as VehiclePictureHolder, response, null))
        else {
          // The body is cast but not forwarded with the event.
          val status = response.body() as UploadStatus?
          events.post(IntEventAlt(owner as VehiclePictureHolder, 6))
        }
      }
      15 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.post(UploadFailure(owner as VehiclePictureUploadUrlHolder, response, null))
        else events.post(UploadUrlEvent(owner as VehiclePictureUploadUrlHolder, response.body() as UploadUrl?))
      }
      14 -> {
        val keep = payload as ApiHost
        val events = keep.eventBus
        // Only 201 counts as success here, and a plain 200 posts VehicleAdPublishFailure.
        if (response.raw().code != 201) events.post(VehicleAdPublishFailure(owner as PendingEvent, response, null))
        else events.post(ConfirmAckEvent(owner as PendingEvent, 6))
      }
      // Kinds 13 down to 0 reverse the roles: owner is a TripEventHandler giving the bus, payload
      // is the request, and HttpStatusHelper.statusCode decides the outcome.
      13 -> {
        val keep = payload as EventToken
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(AvailableItemsEvent(keep, response.body() as List<*>?))
        else events.post(RouteFailure(keep, response, null))
      }
      12 -> {
        val keep = payload as LocalSummaryHolder
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(ItemsEvent2(keep, response.body() as List<*>?))
        else events.post(LocalSummaryFailure(keep, response, null))
      }
      // The body is passed on as an unread OkHttp ResponseBody, so whoever consumes the event must
      // read and close it.
      11 -> {
        val keep = payload as AddToWalletEvent
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(GoogleSignedPassEvent(keep, response.body() as ResponseBody?))
        else events.post(GoogleSignedPassFailure(keep, response, null))
      }
      10 -> {
        val keep = payload as IdParamsHolder
        val events = (owner as TripEventHandler).eventBus
        // Kinds 10, 9 and 8 all decode a BookedTicket but post different success event classes, so
        // subscribers tell these replies apart by event class alone.
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(BookedTicketConfirmed(keep, response.body() as BookedTicket?))
        else events.post(BookingUpdateFailure(keep, response, null))
      }
      9 -> {
        val keep = payload as CancelMonthlyRequest
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(BookedTicketReceived(keep, response.body() as BookedTicket?))
        else events.post(BookingCancelFailure(keep, response, null))
      }
      8 -> {
        val keep = payload as BookingDispatcher
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(BookedTicketUpdated(keep, response.body() as BookedTicket?))
        else events.post(ServerFailure(keep, response, null))
      }
      // Both 200 and 204 count as success. When the raw status is 204, Retrofit yields a null
      // body, so NextBookingsEvent can carry a null list that subscribers must handle.
      7 -> {
        val keep = payload as NextBookingsRequest
        val events = (owner as TripEventHandler).eventBus
        val code = HttpStatusHelper.statusCode(call, response)
        if (code == 200 || code == 204) events.post(NextBookingsEvent(keep, response.body() as List<*>?))
        else events.post(NextBookingsFailure(keep, response, null))
      }
      // The third argument is true only for 204, so a subscriber can tell a no-content reply from
      // a 200 whose body happened to be null.
      6 -> {
        val keep = payload as BookingFlow
        val events = (owner as TripEventHandler).eventBus
        val code = HttpStatusHelper.statusCode(call, response)
        if (code == 200 || code == 204) events.post(DiscountVerifiedEvent(keep, response.body() as BookingAvailability?, code == 204))
        else events.post(BookingDiscountFailure(keep, response, null))
      }
      5 -> {
        val keep = payload as BookingAvailabilityBodyHolder
        val events = (owner as TripEventHandler).eventBus
        val code = HttpStatusHelper.statusCode(call, response)
        // Unlike kind 6, a 204 here posts BookingAvailabilityEvent with no flag, so a null body is
        // the only sign that there was no content.
        if (code == 200 || code == 204) events.post(BookingAvailabilityEvent(keep, response.body() as BookingAvailability?))
        else events.post(BookingAvailabilityFailureEvent(keep, response, null))
      }
      // Success carries no body, only the request and a fixed 6.
      4 -> {
        val keep = payload as PrebookingOrderCancelHolder
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(BookingOrderDeletedEvent(keep, 6))
        else events.post(PrebookingOrderCancelFailure(keep, response, null))
      }
      3 -> {
        val keep = payload as BookingOrderEvent
        val events = (owner as TripEventHandler).eventBus
        // Kinds 3 and 2 both decode a BookingOrder; only the event class,
        // BookingOrderReceivedEvent or BookingOrderCreatedEvent, differs.
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(BookingOrderReceivedEvent(keep, response.body() as BookingOrder?))
        else events.post(BookingOrderFailure(keep, response, null))
      }
      2 -> {
        val keep = payload as ProgressFractionState
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(BookingOrderCreatedEvent(keep, response.body() as BookingOrder?))
        else events.post(BookingOrderCreateFailure(keep, response, null))
      }
      1 -> {
        val keep = payload as BookingCheckoutFlow
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(BookingCheckoutEvent(keep, response.body() as BookingCheckout?))
        else events.post(BookingPreCheckoutFailure(keep, response, null))
      }
      0 -> {
        val keep = payload as LocalSearchFlow
        val events = (owner as TripEventHandler).eventBus
        if (HttpStatusHelper.statusCode(call, response) == 200) events.post(LocalSearchResultEvent(keep, response.body() as List<*>?))
        else events.post(StatementFailure(keep, response, null))
      }
      else -> {
        // Any kind not listed above lands here: payload must be a BusHost and owner a
        // CorporateRef, and both outcomes use postSticky.
        val keep = payload as BusHost
        val events = keep.eventBus
        if (response.raw().code != 200) events.postSticky(ValidationFailure(owner as CorporateRef, response, null))
        else {
          // On a raw 200 the Order, possibly null, goes to SessionStore.saveOrder before the
          // sticky post, so the save call has returned before any subscriber runs.
          val event = response.body() as Order?
          SessionStore.saveOrder(event)
          events.postSticky(CancelledOrderEvent(owner as CorporateRef, event))
        }
      }
    }
  }
}
