package app.util.messages;

/**
 * Index 0 shows the banner (a deferred show) and any other index hides it (auto-dismiss).
 */
public final class PollingTask implements Runnable {
   public final int index;
   public final AlertDialogHelper target;

   public PollingTask(AlertDialogHelper target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void run() {
      int index = this.index;
      AlertDialogHelper target = this.target;
      switch (index) {
      case 0: {
         target.show();
         return;
      }
      default: {
         target.hide();
         return;
      }
      }
   }
}
