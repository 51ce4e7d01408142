/*
 * Builds, once at class load, a table indexed by Lifecycle.Event ordinal: 1 for ON_START, 2 for
 * ON_STOP, 3 for ON_RESUME, 4 for ON_PAUSE, 0 for all other events.
 */
package app.restart;

import androidx.lifecycle.Lifecycle;

// ordinal lookup table for switches over Lifecycle.Event
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // Each write is guarded, so an event constant missing at run time leaves its slot at 0
        // rather than failing initialization.
        try {
            iArr[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
