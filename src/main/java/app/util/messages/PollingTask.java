package app.util.messages;

/**
 * Index 0 runs the dropdown's primary action and any other index runs its secondary action.
 */
public final class PollingTask implements Runnable {
   public final int index;
   public final BankDropdown target;

   public PollingTask(BankDropdown target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void run() {
      int index = this.index;
      BankDropdown target = this.target;
      switch (index) {
      case 0: {
         int limit = BankDropdown.stable;
         target.runPrimaryAction();
         return;
      }
      default: {
         int limit = BankDropdown.stable;
         target.runSecondaryAction();
         return;
      }
      }
   }
}
