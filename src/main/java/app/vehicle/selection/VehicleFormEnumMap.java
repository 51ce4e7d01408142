package app.vehicle.selection;

import vehicle.edit.VehicleDetailTab;

/**
 * Lookup table that turns enum ordinals into switch case labels. A slot of 0 means the constant
 * matched no case.
 */
public abstract class VehicleFormEnumMap {
    // Maps enum ordinals to the case labels used by switch statements.
    public static final int[] $SwitchMap$eb$VehicleDetailTab;

    static {
        int[] is = new int[VehicleDetailTab.values().length];
        // Each entry is guarded so that a constant missing at runtime leaves its slot at 0 rather
        // than failing class initialization.
        try {
            is[VehicleDetailTab.ModelInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[VehicleDetailTab.Details.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$eb$VehicleDetailTab = is;
    }
}
