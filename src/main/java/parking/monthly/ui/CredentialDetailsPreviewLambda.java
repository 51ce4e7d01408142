/*
 * One Function2 serves as the composable body of three credential detail previews. The kind picks
 * which preview scaffold is drawn, and each gets the same CredentialDetails with the composer and
 * change flags passed through.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;

import kotlin.jvm.functions.Function2;

public final class CredentialDetailsPreviewLambda implements Function2 {
   public final int kind;
   public final CredentialDetails field;

   public CredentialDetailsPreviewLambda(CredentialDetails details, int kind) {
      this.kind = kind;
      this.field = details;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Kind 0 draws the cancelled preview and 1 the dark one; any other value, such as 2 or -1,
      // falls to the light preview.
      switch (this.kind) {
         case 0:
            return ParkingMonthlyCredentialDetailsKt.cancelledPreviewScaffold(this.field, (Composer) composer, (Integer) changed);
         case 1:
            return ParkingMonthlyCredentialDetailsKt.darkPreviewScaffold(this.field, (Composer) composer, (Integer) changed);
         default:
            return ParkingMonthlyCredentialDetailsKt.lightPreviewScaffold(this.field, (Composer) composer, (Integer) changed);
      }
   }
}
