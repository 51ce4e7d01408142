/*
 * Bundles a cancellation success activity, a CancellationStatus and a kind into a two-argument
 * function called with a Composer and a changed mask. invoke picks one of two static content
 * builders on the activity by kind and passes both captured values plus both arguments on.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;

import kotlin.jvm.functions.Function2;

public final class CancellationStatusContent implements Function2 {
   public final int kind;
   public final ParkingMonthlyCancellationSuccessActivity field;
   public final CancellationStatus status;

   public CancellationStatusContent(ParkingMonthlyCancellationSuccessActivity activity, CancellationStatus status, int kind) {
      this.kind = kind;
      this.field = activity;
      this.status = status;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // 0 selects statusContent; every other value, including negatives, selects
      // statusScaffoldContent.
      switch (this.kind) {
         case 0:
            return ParkingMonthlyCancellationSuccessActivity.statusContent(this.field, this.status, (Composer) composer, (Integer) changed);
         default:
            return ParkingMonthlyCancellationSuccessActivity.statusScaffoldContent(this.field, this.status, (Composer) composer, (Integer) changed);
      }
   }
}
