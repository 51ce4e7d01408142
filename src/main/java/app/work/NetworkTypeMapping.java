/*
 * Maps each NetworkType constant's ordinal to a fixed case number from 1 to 5, so a switch can
 * branch on these numbers instead of on ordinals.
 */
package app.work;

import app.network.NetworkType;

// Ordinal lookup table used by switches over NetworkType.
public abstract class NetworkTypeMapping {
    /**
     * Sized to the number of constants. Any constant not listed keeps 0.
     */
    public static final int[] $SwitchMap$app$network$NetworkType = new int[NetworkType.values().length];

    static {
        // Each assignment is guarded by NoSuchFieldError, so a missing constant leaves only its
        // own slot unset rather than failing class initialisation. The other entries still map.
        try {
            $SwitchMap$app$network$NetworkType[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$network$NetworkType[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$network$NetworkType[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$network$NetworkType[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$network$NetworkType[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
