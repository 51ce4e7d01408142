package booking.ui;

import app.ui2.LocationResultHandler;

import booking.presenter.BookingDashboardPresenter;

import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity;

/**
 * Runnable posted to the dashboard handler. classId 0 requests a fresh location, and any other
 * value refreshes the dashboard.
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
                int i = MVPBookingDashboardActivity.STABLE_FLAGS;
                // Pending delayed callbacks are dropped first, so a queued copy cannot trigger a
                // second location update.
                this.this$0.handler.removeCallbacks(this.this$0.delayedRunnable);
                BookingDashboardPresenter presenter = this.this$0.presenter;
                // If no presenter is set, the location request is skipped with no retry.
                if (presenter != null) {
                    presenter.updateLocation(new LocationResultHandler(this.this$0, 6), false);
                }
                return;
            }
            default: {
                int i = MVPBookingDashboardActivity.STABLE_FLAGS;
                this.this$0.refreshDashboard();
                return;
            }
        }
    }
}
