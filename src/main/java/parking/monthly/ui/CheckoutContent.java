/*
 * Wraps a checkout activity and a kind into a Composer-and-changed function: invoke sends 0 to
 * appThemeContent, 1 to scaffoldContent and any other value to toolbarContent, passing the
 * captured activity first.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity;

import kotlin.jvm.functions.Function2;

public final class CheckoutContent implements Function2 {
   public final int kind;
   public final ParkingMonthlyCheckoutActivity field;

   public CheckoutContent(ParkingMonthlyCheckoutActivity activity, int kind) {
      this.kind = kind;
      this.field = activity;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Both arguments are cast on the way through, so a caller passing anything but a Composer
      // and an Integer gets a ClassCastException.
      switch (this.kind) {
         case 0:
            return ParkingMonthlyCheckoutActivity.appThemeContent(this.field, (Composer) composer, (Integer) changed);
         case 1:
            return ParkingMonthlyCheckoutActivity.scaffoldContent(this.field, (Composer) composer, (Integer) changed);
         default:
            return ParkingMonthlyCheckoutActivity.toolbarContent(this.field, (Composer) composer, (Integer) changed);
      }
   }
}
