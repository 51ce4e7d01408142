package booking.ui;

import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity;

/**
 * Posted work for the local-search screen. classId 0 shows the error display, and any other value
 * finishes the activity.
 */
public final class BookingSearchLocalRunnable implements Runnable {
    public final int classId;
    public final BookingSearchLocalActivity this$0;

    public BookingSearchLocalRunnable(BookingSearchLocalActivity bookingSearchLocalActivity, int i) {
        classId = i;
        this$0 = bookingSearchLocalActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (classId) {
            case 0:
                // Case 0 delegates to the activity's displayError lambda. Everything else closes
                // the screen.
                BookingSearchLocalActivity.displayError$lambda$13(this.this$0);
                return;
            default: {
                int i = BookingSearchLocalActivity.STABLE_FLAGS;
                this.this$0.finishActivity();
                return;
            }
        }
    }
}
