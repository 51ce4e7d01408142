/*
 * Maps taps on the payment success screen to actions on the captured activity by kind. 0 calls b()
 * on the back-press dispatcher, 1 opens the monthly parking help center with a null second
 * argument, and any other value returns to the monthly dashboard.
 */
package parking.monthly.ui;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentSuccessAction implements Function0 {
   public final int kind;
   public final ParkingMonthlyPaymentSuccessActivity field;

   public PaymentSuccessAction(ParkingMonthlyPaymentSuccessActivity activity, int kind) {
      this.kind = kind;
      this.field = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            int i = ParkingMonthlyPaymentSuccessActivity.$stable;
            this.field.getOnBackPressedDispatcher().b();
            return Unit.INSTANCE;
         }
         case 1: {
            int i = ParkingMonthlyPaymentSuccessActivity.$stable;
            this.field.openHelpCenter("MONTHLY_PARKING", null);
            return Unit.INSTANCE;
         }
         default: {
            int i = ParkingMonthlyPaymentSuccessActivity.$stable;
            // Returns to the dashboard the same way as the cancellation success screen: fixed
            // intent flags, startActivity, then transitionFromLeft, in that order.
            Intent intent = new Intent(this.field, ParkingMonthlyDashboardActivity.class);
            intent.setFlags(335544320);
            this.field.startActivity(intent);
            this.field.transitionFromLeft();
            return Unit.INSTANCE;
         }
      }
   }
}
