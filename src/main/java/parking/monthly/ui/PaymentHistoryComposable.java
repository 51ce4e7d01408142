/*
 * Function2 that draws the payment history screen's top bar for route 0, or its history content
 * for any other route. Both calls pass the captured activity and license string along with the
 * call's Composer and changed flags.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity;

import kotlin.jvm.functions.Function2;

public final class PaymentHistoryComposable implements Function2 {
    public final int $$routeIndex;
    public final ParkingMonthlyPaymentHistoryActivity this$0;
    public final String $license;

    public PaymentHistoryComposable(ParkingMonthlyPaymentHistoryActivity parkingMonthlyPaymentHistoryActivity, String str, int i) {
        super();
        this.$$routeIndex = i;
        this.this$0 = parkingMonthlyPaymentHistoryActivity;
        this.$license = str;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int routeIndex = this.$$routeIndex;
        Composer composer = (Composer) composerObject;
        // Unboxing, so a null changed value throws NullPointerException.
        int intValue = (Integer) changedObject;
        switch (routeIndex) {
            case 0:
                return ParkingMonthlyPaymentHistoryActivity.renderTopBar(this.this$0, this.$license, composer, intValue);
            default:
                return ParkingMonthlyPaymentHistoryActivity.renderHistoryContent(this.this$0, this.$license, composer, intValue);
        }
    }
}
