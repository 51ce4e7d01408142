/*
 * Applies one UI step to VehicleCRLVCheckoutActivity, chosen by the kind set at construction. Kind
 * 0 and every kind above 2 hide the loading state, and kind 2 shows it. Kind 1 returns the
 * checkout to its PRE_CHECKOUT step and updates the screen.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity;

public final class VehicleCRLVCheckoutTask implements Runnable {
    public final int kind;
    public final VehicleCRLVCheckoutActivity activity;

    public VehicleCRLVCheckoutTask(VehicleCRLVCheckoutActivity vehicleCRLVCheckoutActivity, int i) {
        this.kind = i;
        this.activity = vehicleCRLVCheckoutActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        VehicleCRLVCheckoutActivity vehicleCRLVCheckoutActivity = this.activity;
        switch (i) {
            case 0:
                {
                    int stable = VehicleCRLVCheckoutActivity.$stable;
                    vehicleCRLVCheckoutActivity.setLoading(false);
                    return;
                }
            case 1:
                {
                    int stable = VehicleCRLVCheckoutActivity.$stable;
                    // The step is written before updateUi(false), so any read of checkoutStep
                    // during that call already sees PRE_CHECKOUT.
                    vehicleCRLVCheckoutActivity.checkoutStep = "PRE_CHECKOUT";
                    vehicleCRLVCheckoutActivity.updateUi(false);
                    return;
                }
            case 2:
                {
                    int stable = VehicleCRLVCheckoutActivity.$stable;
                    vehicleCRLVCheckoutActivity.setLoading(true);
                    return;
                }
            // Kinds outside 0 to 2 end here and behave like kind 0.
            default:
                {
                    int stable = VehicleCRLVCheckoutActivity.$stable;
                    vehicleCRLVCheckoutActivity.setLoading(false);
                    return;
                }
        }
    }
}
