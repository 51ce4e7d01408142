/*
 * Serves the dashboard as one two-argument function whose arguments mean different things by kind.
 * Kinds 0, 2 and the default treat them as a Composer and a changed mask and build theme, scaffold
 * or toolbar content. Kind 1 treats them as a credential id and an order for the edit action.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

import app.analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardCallback implements Function2 {
   public final int kind;
   public final ParkingMonthlyDashboardActivity field;

   public DashboardCallback(ParkingMonthlyDashboardActivity activity, int kind) {
      this.kind = kind;
      this.field = activity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0:
            return ParkingMonthlyDashboardActivity.appThemeContent(this.field, (Composer) first, (Integer) second);
         case 1: {
            // Kind 1 logs edit_plan before opening details for the given credential id, and
            // returns Unit rather than composed content.
            Long credentialId = (Long) first;
            MonthlyParkingOrder order = (MonthlyParkingOrder) second;
            int i = ParkingMonthlyDashboardActivity.$stable;
            AnalyticsTracker.getInstance(this.field).logEvent("edit_plan");
            this.field.openCredentialDetails(credentialId);
            return Unit.INSTANCE;
         }
         case 2:
            return ParkingMonthlyDashboardActivity.scaffoldContent(this.field, (Composer) first, (Integer) second);
         default:
            return ParkingMonthlyDashboardActivity.toolbarContent(this.field, (Composer) first, (Integer) second);
      }
   }
}
