package booking.ui;

import app.ui2.LocationResultHandler;

import app.location.BookingDashboardPresenter;

import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity;

/**
 * Runnable posted to the dashboard handler. classId 0 requests a fresh location, and any other
 * value ends the dashboard's loading state once the bookings are shown.
 */
public final class DashboardDelayedRunnable implements Runnable {
    public final int classId;
    public final MVPBookingDashboardActivity this$0;

    public DashboardDelayedRunnable(MVPBookingDashboardActivity mVPBookingDashboardActivity, int i) {
        classId = i;
        this$0 = mVPBookingDashboardActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (classId) {
            case 0: {
                // Pending delayed callbacks are dropped first, so a queued copy cannot trigger a
                // second location update.
                this.this$0.getHandler().removeCallbacks(this.this$0.getDelayedAction());
                BookingDashboardPresenter presenter = this.this$0.getLocationClient();
                // If no presenter is set, the location request is skipped with no retry.
                if (presenter != null) {
                    presenter.requestLocation(new LocationResultHandler(this.this$0, 6), false);
                }
                return;
            }
            default: {
                this.this$0.onRequestFinished();
                return;
            }
        }
    }
}
