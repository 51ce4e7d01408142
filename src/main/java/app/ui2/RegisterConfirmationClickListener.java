/*
 * Picks the screen that follows a registration confirmation, by kind: an order flow, a parking
 * flow, or finishing registration. The first two build an Intent from the vehicles stored under
 * "order" and the balance check setting, then hand it to RegisterConfirmationActivity.openNext.
 * Any other kind calls finishRegistration on the activity.
 */
package app.ui2;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import config.AppConfig2;
import session.SessionStore;

import br.com.dormerix.zonaazul.activity.ActivationActivity;
import br.com.dormerix.zonaazul.activity.ActivationBalanceCheckActivity;
import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.activity.RegisterConfirmationActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;

import java.util.List;

public final class RegisterConfirmationClickListener implements View.OnClickListener {
      public final int kind;

    public final RegisterConfirmationActivity activity;

      public RegisterConfirmationClickListener(RegisterConfirmationActivity registerConfirmationActivity, int kind) {
          this.kind = kind;
          this.activity = registerConfirmationActivity;
    }

    @Override
    public final void onClick(View view) {
          switch (kind) {
              case 0:
                  Intent intentToProductList;
                  // With balance check on, an order needs a stored vehicle. If at least one
                  // exists, the product list opens in ORDER mode; if the list is null or empty,
                  // vehicle registration opens flagged as buying without a vehicle. With balance
                  // check off, the product list opens regardless of stored vehicles.
                  if (AppConfig2.isBalanceCheckEnabled()) {
                      List obj = SessionStore.getVehicles("order");
                      if (obj != null && !obj.isEmpty()) {
                          intentToProductList = new Intent(activity, ProductListActivity.class);
                          intentToProductList.putExtra("paymentType", "ORDER");
                      } else {
                          intentToProductList = new Intent(activity, VehicleRegisterActivity.class);
                          intentToProductList.putExtra("BUY_WITHOUT_VEHICLE_EXTRA", true);
                      }
                  } else {
                      intentToProductList = new Intent(activity, ProductListActivity.class);
                      intentToProductList.putExtra("paymentType", "ORDER");
                  }
                  RegisterConfirmationActivity.openNext(activity, intentToProductList);
                  break;
              case 1:
                  Intent intentToVehicleRegister;
                  List vehicles = SessionStore.getVehicles("order");
                  // With at least one stored vehicle, the balance check setting chooses between
                  // the balance check screen and the activation screen. With none, registration
                  // opens flagged as parking without a vehicle.
                  if (vehicles.size() > 0) {
                      if (AppConfig2.isBalanceCheckEnabled()) {
                          intentToVehicleRegister = new Intent(activity, ActivationBalanceCheckActivity.class);
                      } else {
                          intentToVehicleRegister = new Intent(activity, ActivationActivity.class);
                      }
                      // Only the first stored vehicle is passed on, cast to Parcelable for the
                      // extra, so stored vehicles must implement it.
                      intentToVehicleRegister.putExtra("VEHICLE_EXTRA", (Parcelable) vehicles.get(0));
                  } else {
                      intentToVehicleRegister = new Intent(activity, VehicleRegisterActivity.class);
                      intentToVehicleRegister.putExtra("PARKING_WITHOUT_VEHICLE_EXTRA", true);
                  }
                  RegisterConfirmationActivity.openNext(activity, intentToVehicleRegister);
                  break;
              default:
                  activity.finishRegistration();
                  break;
          }
    }
}
