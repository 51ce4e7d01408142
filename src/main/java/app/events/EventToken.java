package app.events;

/**
 * Request for the booking local types, posted by BookingDashboardActivity; TripEventHandler sends it to BookingApi.getLocalTypes and ApiCallback2 kind 13 answers with an AvailableItemsEvent or a RouteFailure carrying this request.
 */
public final class EventToken {
}
