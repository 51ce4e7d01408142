/*
 * Runnable that acts on a ticket-scanning activity according to the kind given at construction:
 * kind 0 sets the activity's processing flag back to false, and any other value opens the ticket
 * screen.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.EstaparPayScanTicketActivity;

public final class EstaparScanTask implements Runnable {
    public final int kind;

    public final EstaparPayScanTicketActivity activity;

    public EstaparScanTask(EstaparPayScanTicketActivity activity, int i) {
        kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int index = kind;
        EstaparPayScanTicketActivity activity = this.activity;

        switch (index) {
            case 0: {
                int i = EstaparPayScanTicketActivity.STABILITY_FLAG;
                activity.processing.set(false);
                return;
            }
        }

        int i = EstaparPayScanTicketActivity.STABILITY_FLAG;
        activity.openTicketScreen();
    }
}
