/*
 * Delivers a vehicle sheet result later: index 0 reports deletion of the sheet's vehicleId, and
 * any other index reports a cancel. Each is reported only if a callback is set.
 */
package app.util.messages;

public final class DelayedCallbackTask implements Runnable {
   public final int index;
   public final VehicleBottomSheet owner;

   public DelayedCallbackTask(VehicleBottomSheet owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.index) {
      case 0: {
         VehicleBottomSheet sheet = this.owner;
         VehicleCallback callback = sheet.callback;
         if (callback != null) {
            callback.onDelete(sheet.vehicleId);
         }
         break;
      }
      default: {
         VehicleCallback callback = this.owner.callback;
         if (callback != null) {
            callback.onCancel();
         }
      }
      }
   }
}
