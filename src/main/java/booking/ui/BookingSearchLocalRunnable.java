package booking.ui;

import android.view.View;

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
                // Case 0 is the activity's displayError lambda: the progress stops and the empty
                // footer is shown in place of the list. Everything else closes the screen.
                this.this$0.getBinding().progressBar.hideProgress();
                this.this$0.getBinding().footerLayout.setVisibility(View.VISIBLE);
                return;
            default: {
                this.this$0.finishActivity();
                return;
            }
        }
    }
}
