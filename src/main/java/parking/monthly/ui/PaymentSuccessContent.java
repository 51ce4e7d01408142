/*
 * Wraps a payment success activity and a kind into a Composer-and-changed function that builds
 * parts of that screen: 0 gives the app theme content, 1 the scaffold, and any other value the
 * toolbar.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity;

import kotlin.jvm.functions.Function2;

public final class PaymentSuccessContent implements Function2 {
   public final int kind;
   public final ParkingMonthlyPaymentSuccessActivity field;

   public PaymentSuccessContent(ParkingMonthlyPaymentSuccessActivity activity, int kind) {
      this.kind = kind;
      this.field = activity;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The kind is fixed at construction, so each instance always builds the same part; a changed
      // value that is not an Integer throws ClassCastException.
      switch (this.kind) {
         case 0:
            return ParkingMonthlyPaymentSuccessActivity.appThemeContent(this.field, (Composer) composer, (Integer) changed);
         case 1:
            return ParkingMonthlyPaymentSuccessActivity.scaffoldContent(this.field, (Composer) composer, (Integer) changed);
         default:
            return ParkingMonthlyPaymentSuccessActivity.toolbarContent(this.field, (Composer) composer, (Integer) changed);
      }
   }
}
