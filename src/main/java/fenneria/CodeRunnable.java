/*
 * Runs one of two jobs on the fueling code activity: kind 0 asks it to refresh, and any other kind
 * cancels its pending timeout and then requests a new location.
 */
package fenneria;

import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity;

import app.location.BookingDashboardPresenter;
import app.ui2.LocationResultHandler;

public final class CodeRunnable implements Runnable
{
    public final FuelingCodeActivity activity;
    public final int kind;

    public CodeRunnable( FuelingCodeActivity activity, int kind )
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void run()
    {
        int kind = this.kind;
        FuelingCodeActivity activity = this.activity;
        switch( kind )
        {
            case 0:
                int i = FuelingCodeActivity.REQUEST_CODE;
                activity.requestRefresh();
                return;
            default:
                int i2 = FuelingCodeActivity.REQUEST_CODE;
                // Removing the posted timeout first keeps that runnable from running later unless
                // it is posted again.
                activity.handler.removeCallbacks( activity.timeoutRunnable );
                BookingDashboardPresenter bookingDashboardPresenter = activity.locationUpdates;
                // With no location source, the job ends after the cancel alone. Otherwise the
                // result goes to a LocationResultHandler tagged 7, with false as the second
                // argument.
                if( bookingDashboardPresenter != null )
                {
                    bookingDashboardPresenter.requestLocation( new LocationResultHandler( activity, 0x0007 ), false );
                    return;
                }
                return;
        }
    }
}
