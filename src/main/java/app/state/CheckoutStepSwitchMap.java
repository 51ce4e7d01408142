/*
 * Fills the lookup table once at class load, giving PersonalInfo to Recharge the labels 1 to 4; a
 * slot never filled stays 0.
 */
package app.state;

// Maps CheckoutStep ordinals to the case labels used by switches over it.
public abstract class CheckoutStepSwitchMap {
    public static final int[] toSellType = new int[CheckoutStep.values().length];

    static {
        // Each entry sits in its own try, so a missing constant leaves only its slot at 0 instead
        // of stopping the class from loading.
        try {
            toSellType[CheckoutStep.PersonalInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            toSellType[CheckoutStep.Vehicles.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            toSellType[CheckoutStep.Address.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            toSellType[CheckoutStep.Recharge.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
