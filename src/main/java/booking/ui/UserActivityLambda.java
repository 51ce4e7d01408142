/*
 * No-argument handler for the booking user screen: kind 1 opens help with the tag "PREBOOKING" and
 * null as the second argument, while kind 0 and every other kind go back.
 */
package booking.ui;

import br.com.dormerix.zonaazul.activity.booking.BookingUserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserActivityLambda implements Function0 {
    public final int kind;
    public final BookingUserActivity activity;

    public UserActivityLambda(BookingUserActivity bookingUserActivity, int i) {
        this.kind = i;
        this.activity = bookingUserActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BookingUserActivity bookingUserActivity = this.activity;
        switch (i) {
            case 0: {
                int flag = BookingUserActivity.EMPTY_FLAG;
                // Calls the activity's own onBackPressed directly, unlike BookingDetailLambda,
                // which goes through the back-press dispatcher.
                bookingUserActivity.onBackPressed();
                return Unit.INSTANCE;
            }
            case 1: {
                int flag = BookingUserActivity.EMPTY_FLAG;
                // Unlike the detail screen, which passes the tag twice, the second argument here
                // is null.
                bookingUserActivity.openHelp("PREBOOKING", null);
                return Unit.INSTANCE;
            }
            default: {
                // The default branch repeats kind 0, so any unexpected kind also navigates back.
                int flag = BookingUserActivity.EMPTY_FLAG;
                bookingUserActivity.onBackPressed();
                return Unit.INSTANCE;
            }
        }
    }
}
