/*
 * Runnable that drives reloads of a vehicle fines screen, chosen by kind. Kind 0 checks order
 * status, kind 1 refetches passing the pending Pix approval flag, and any other kind refetches
 * with false.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.VehicleFinesActivity;

public final class VehicleFinesRunnable implements Runnable {
      public final int kind;

    public final VehicleFinesActivity activity;

      public VehicleFinesRunnable(VehicleFinesActivity vehicleFinesActivity, int kind) {
          this.kind = kind;
          this.activity = vehicleFinesActivity;
    }

    @Override
    public final void run() {
          switch (kind) {
              case 0:
                  activity.checkOrderStatus(false);
                  break;
              case 1:
                  activity.fetchData(activity.getPendingPixApproved());
                  break;
              default:
                  activity.fetchData(false);
                  break;
          }
    }
}
