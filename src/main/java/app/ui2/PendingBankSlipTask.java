/*
 * Runnable that sets the bank slip activity's pendingAction to "FETCH_ORDER" and then calls
 * onConnectivityChanged(false). The two steps run in that order, so the action is already recorded
 * when the connectivity call runs.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;

public final class PendingBankSlipTask implements Runnable {
    public final int kind;
    public final PendingBankSlipActivity activity;

    public PendingBankSlipTask(PendingBankSlipActivity activity, int i) {
        kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int n = this.kind;
        PendingBankSlipActivity activity = this.activity;

        // The kind given at construction makes no difference: cases 0 to 3 and the fall-through
        // path all run the same two steps.
        switch (n) {
            case 0: {
                activity.pendingAction = "FETCH_ORDER";

                activity.onConnectivityChanged(false);
                return;
            }
            case 1: {
                activity.pendingAction = "FETCH_ORDER";

                activity.onConnectivityChanged(false);
                return;
            }
            case 2: {
                activity.pendingAction = "FETCH_ORDER";

                activity.onConnectivityChanged(false);
                return;
            }
            case 3: {
                activity.pendingAction = "FETCH_ORDER";

                activity.onConnectivityChanged(false);
                return;
            }
        }

        activity.pendingAction = "FETCH_ORDER";

        activity.onConnectivityChanged(false);
    }
}
