/*
 * Adapts a captured CredentialDetails into a three-argument preview body that takes padding, a
 * Composer and a changed mask. It chooses among three preview builders in
 * ParkingMonthlyCredentialDetailsKt by kind.
 */
package parking.monthly.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;

import kotlin.jvm.functions.Function3;

/**
 * Content for the credential detail previews, keyed by kind. Note the order differs from
 * CredentialDetailsPreviewLambda: here 0 is dark and 2 or above is cancelled.
 */
public final class CredentialDetailsContent implements Function3 {
   public final int kind;
   /**
    * The same details object goes to whichever preview runs, so one details value can back several
    * instances that differ only in kind.
    */
   public final CredentialDetails field;

   public CredentialDetailsContent(CredentialDetails details, int kind) {
      this.kind = kind;
      this.field = details;
   }

   @Override
   public final Object invoke(Object padding, Object composer, Object changed) {
      // Padding is cast to PaddingValues and forwarded as is; 1 selects the light preview.
      switch (this.kind) {
         case 0:
            return ParkingMonthlyCredentialDetailsKt.darkPreviewContent(this.field, (PaddingValues) padding, (Composer) composer, (Integer) changed);
         case 1:
            return ParkingMonthlyCredentialDetailsKt.lightPreviewContent(this.field, (PaddingValues) padding, (Composer) composer, (Integer) changed);
         default:
            return ParkingMonthlyCredentialDetailsKt.cancelledPreviewContent(this.field, (PaddingValues) padding, (Composer) composer, (Integer) changed);
      }
   }
}
