/*
 * Turns taps on the cancellation success screen into navigation on the captured activity, with
 * kind choosing among three actions: 0 calls b() on the back-press dispatcher, 1 opens the monthly
 * dashboard, and any other value opens the main screen. Each action returns Unit so it fits
 * Function0.
 */
package parking.monthly.ui;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancellationSuccessAction implements Function0 {
   public final int kind;
   public final ParkingMonthlyCancellationSuccessActivity field;

   public CancellationSuccessAction(ParkingMonthlyCancellationSuccessActivity activity, int kind) {
      this.kind = kind;
      this.field = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            int i = ParkingMonthlyCancellationSuccessActivity.$stable;
            this.field.getOnBackPressedDispatcher().b();
            return Unit.INSTANCE;
         }
         case 1: {
            int i = ParkingMonthlyCancellationSuccessActivity.$stable;
            Intent intent = new Intent(this.field, ParkingMonthlyDashboardActivity.class);
            // Flags are set on the intent before startActivity, since changes made after the
            // launch would not reach the started activity.
            intent.setFlags(335544320);
            this.field.startActivity(intent);
            this.field.transitionFromLeft();
            return Unit.INSTANCE;
         }
         default: {
            int i = ParkingMonthlyCancellationSuccessActivity.$stable;
            this.field.openMainScreen();
            return Unit.INSTANCE;
         }
      }
   }
}
