/*
 * Routes three dashboard taps on the captured activity, selected by kind: start or add a plan,
 * call b() on the back-press dispatcher, or open the help center for monthly parking.
 */
package parking.monthly.ui;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyGaragesActivity;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;

import java.util.Collection;

import app.analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardAction implements Function0 {
   public final int kind;
   public final ParkingMonthlyDashboardActivity field;

   public DashboardAction(ParkingMonthlyDashboardActivity activity, int kind) {
      this.kind = kind;
      this.field = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            ParkingMonthlyDashboardActivity activity = this.field;
            // Reads the current credentials state; a null state or a null list counts as no
            // credentials, the same as an empty list.
            CredentialsLoaded loaded = (CredentialsLoaded) activity.credentialsState.getValue();
            Collection credentials = (Collection) (loaded != null ? loaded.getCredentials() : null);

            // The event name records which flow applies: with at least one credential it logs
            // hire_new_plan, otherwise start_subscription. Either way, the garages screen opens
            // next.
            if (credentials != null && !credentials.isEmpty()) {
               AnalyticsTracker.getInstance(activity).logEvent("hire_new_plan");
            } else {
               AnalyticsTracker.getInstance(activity).logEvent("start_subscription");
            }

            // Logging happens before navigation, so the event is sent even if starting the garages
            // screen throws.
            Intent intent = new Intent(activity, ParkingMonthlyGaragesActivity.class);
            activity.startActivity(intent);
            activity.transitionFromRight();
            return Unit.INSTANCE;
         }
         case 1: {
            int i = ParkingMonthlyDashboardActivity.$stable;
            this.field.getOnBackPressedDispatcher().b();
            return Unit.INSTANCE;
         }
         default: {
            int i = ParkingMonthlyDashboardActivity.$stable;
            this.field.openHelpCenter("MONTHLY_PARKING", null);
            return Unit.INSTANCE;
         }
      }
   }
}
