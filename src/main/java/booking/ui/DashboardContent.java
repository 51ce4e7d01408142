/*
 * Dispatches a Composer and an Integer to one of three render lambdas of the booking dashboard
 * activity. A classId of 0 calls render$lambda$4, 1 calls render$lambda$2, and any other value
 * calls render$lambda$1. Each is passed the stored activity instance.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity;

import kotlin.jvm.functions.Function2;

public final class DashboardContent implements Function2 {
    public final int classId;
    public final MVPBookingDashboardActivity this$0;

    public DashboardContent(MVPBookingDashboardActivity mVPBookingDashboardActivity, int i) {
        classId = i;
        this$0 = mVPBookingDashboardActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                return MVPBookingDashboardActivity.render$lambda$4(this.this$0, (Composer) obj, (Integer) obj2);
            case 1:
                return MVPBookingDashboardActivity.render$lambda$2(this.this$0, (Composer) obj, (Integer) obj2);
            default:
                return MVPBookingDashboardActivity.render$lambda$1(this.this$0, (Composer) obj, (Integer) obj2);
        }
    }
}
