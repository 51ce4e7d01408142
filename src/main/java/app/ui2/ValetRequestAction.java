/*
 * Provides three no-argument callbacks for the vehicle request screen, chosen by kind: closing the
 * screen, sending a vehicle request, and clearing the checkout state. Kind 0 hands a new kind 2
 * instance to the view model to run after a delay, and then navigates back.
 */
package app.ui2;

import android.os.Bundle;

import br.com.dormerix.zonaazul.activity.EstaparPayRequestVehicleValetActivity;
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel;
import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest;
import br.com.dormerix.zonaazul.model.Vehicle;

import app.analytics.AnalyticsTracker;

import app.events.ParkingCheckoutRequestHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValetRequestAction implements Function0 {
      public final int kind;

    public final EstaparPayRequestVehicleValetActivity activity;

      public ValetRequestAction(EstaparPayRequestVehicleValetActivity blockedActivity, int kind) {
          this.kind = kind;
          this.activity = blockedActivity;
    }

    @Override
    public final Object invoke() {
          switch (kind) {
              case 0:
                  // The callback scheduled with a delay of 1000 is kind 2, which sets
                  // parkingCheckoutState to null. The back navigation and afterBackPressed then
                  // run at once, without waiting for it.
                  activity.getViewModel().changeScreenStateAfterDelay(1000, new ValetRequestAction(activity, 2));
                  activity.getOnBackPressedDispatcher().onBackPressed();
                  activity.afterBackPressed();
                  return Unit.INSTANCE;
              case 1:
                  activity.onBeforeLogin();
                  String placa = null;
                  // The request pairs the screen's barcode with the vehicle's plate, or null
                  // without a vehicle. It is kept in requestKey so the same object can be posted
                  // below.
                  activity.requestKey = new ParkingCheckoutRequestHolder(new ParkingCheckoutRequest(activity.barcode, (activity.vehicle5 != null ? activity.vehicle5.getRegistrationPlate() : null), null, null));
                  Bundle bundle = new Bundle();
                  Vehicle vehicle = activity.vehicle5;
                  if (vehicle != null) {
                      placa = vehicle.getRegistrationPlate();
                  }
                  // The same plate, possibly null, is logged with the click_request_vehicle event.
                  // The request is posted on the default EventBus only after the logging.
                  bundle.putString("registration_plate", placa);
                  AnalyticsTracker.getInstance(activity).logBundleEvent(bundle, "click_request_vehicle");
                  org.greenrobot.eventbus.EventBus.getDefault().post(activity.requestKey);
                  return Unit.INSTANCE;
              default:
                  activity.parkingCheckoutState.setValue(null);
                  return null;
          }
    }
}
