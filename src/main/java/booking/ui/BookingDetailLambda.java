/*
 * Wraps one of three actions of the booking availability detail screen as a no-argument Kotlin
 * function, chosen by the kind given at construction. Kind 0 goes back through the activity's
 * back-press dispatcher and kind 1 opens help. Any other kind confirms the reservation and then
 * logs an analytics event. The instance holds only the kind and the activity, so every value it
 * uses is read from the activity's state holders at the moment invoke runs.
 */
package booking.ui;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.booking.BookingGarage;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingDetailLambda implements Function0 {
    /**
     * Selects the branch in invoke; 0 and 1 are fixed actions and every other value, negative ones
     * included, takes the confirm path.
     */
    public final int kind;
    public final BookingAvailabilityDetailActivity activity;

    public BookingDetailLambda(BookingAvailabilityDetailActivity bookingAvailabilityDetailActivity, int i) {
        this.kind = i;
        this.activity = bookingAvailabilityDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BookingGarage bookingGarage;
        int i = this.kind;
        BookingAvailabilityDetailActivity bookingAvailabilityDetailActivity = this.activity;
        switch (i) {
            case 0: {
                // Goes through the activity's OnBackPressedDispatcher rather than calling the
                // activity's back method directly.
                bookingAvailabilityDetailActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
            case 1: {
                // The same tag string is passed as both arguments.
                bookingAvailabilityDetailActivity.openHelp("PREBOOKING", "PREBOOKING");
                return Unit.INSTANCE;
            }
            default:
                // The four state values are passed as they are, so any of them may be null here;
                // each cast throws ClassCastException if a holder carries another type.
                bookingAvailabilityDetailActivity.confirmReservation((BookingFare) bookingAvailabilityDetailActivity.fareState.getValue(), (BookingAvailabilityItem) bookingAvailabilityDetailActivity.featureState.getValue(), (String) bookingAvailabilityDetailActivity.initialDateTimeState.getValue(), (String) bookingAvailabilityDetailActivity.finishDateTimeState.getValue());
                // The pattern gives day, month, four-digit year, 24-hour hour and minute joined by
                // hyphens, formatted in the device's default locale at the moment of confirming.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy-HH-mm", Locale.getDefault());
                Date date = new Date();
                Bundle bundle = new Bundle();
                // State is read again after confirmReservation returns, so the event reports
                // whatever the holders contain then; if confirmReservation throws, nothing is
                // logged.
                BookingAvailabilityItem bookingAvailabilityItem = (BookingAvailabilityItem) bookingAvailabilityDetailActivity.featureState.getValue();
                bundle.putString("place_category", bookingAvailabilityItem != null ? bookingAvailabilityItem.getType() : null);
                BookingAvailabilityItem titleItem = (BookingAvailabilityItem) bookingAvailabilityDetailActivity.featureState.getValue();
                bundle.putString("prebooking_event_name", titleItem != null ? titleItem.getTitle() : null);
                BookingFare bookingFare = (BookingFare) bookingAvailabilityDetailActivity.fareState.getValue();
                // garage_name is null when either the fare or its garage is missing; the
                // assignment inside the condition runs only once the fare is known to be non-null.
                bundle.putString("garage_name", (bookingFare == null || (bookingGarage = bookingFare.getGarage()) == null) ? null : bookingGarage.getName());
                String eventDate = simpleDateFormat.format(date);
                bundle.putString("event_date", eventDate);
                BookingFare totalFare = (BookingFare) bookingAvailabilityDetailActivity.fareState.getValue();
                // The fare total, or null when there is no fare, is formatted with the second flag
                // false and stored under event_parameter_1.
                bundle.putString("event_parameter_1", PriceFormatter.formatSignedCurrency(totalFare != null ? totalFare.getTotal() : null, false));
                AnalyticsTracker.getInstance(bookingAvailabilityDetailActivity).logEvent(bundle, "confirm_reservation");
                return Unit.INSTANCE;
        }
    }
}
