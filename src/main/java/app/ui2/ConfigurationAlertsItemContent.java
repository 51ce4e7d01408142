/*
 * Renders one row of an indexed lazy list of user configs as a labelled switch. The row's
 * UserConfig is looked up by index in the captured list. Its key links it to an entry in the
 * activity's switchStates map, which holds the on/off value across recompositions and is seeded
 * from the config's selected flag. Two callbacks are built from the activity plus either the
 * config or the key, remembered in the composition and passed to the switch. A config with a null
 * key gets an empty group and no switch.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;

import app.fuel.ui.DeferredClickAction;

import booking.BookingRemoveAction;

import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity;
import br.com.dormerix.zonaazul.model.UserConfig;

import labs.LabsComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ConfigurationAlertsItemContent implements Function4 {

    public final List configs;

    public final ConfigurationAlertsActivity activity;

    public ConfigurationAlertsItemContent(final List configs, final ConfigurationAlertsActivity activity) {
        this.configs = configs;
        this.activity = activity;
    }

    @Override
    public final Object invoke(
            final Object obj,
            final Object obj2,
            final Object obj3,
            final Object obj4) {
        this.invoke((LazyItemScope)obj, ((Number)obj2).intValue(), (Composer)obj3, ((Number)obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(
            final LazyItemScope itemsIndexed,
            final int i,
            final Composer composer,
            final int n) {
        int i2 = n;
        // Bits 1-2 describe the scope argument. When the caller left them zero, the composer is
        // asked and stores 4 for changed or 2 for unchanged. Bits 4-5 do the same for the index,
        // using 32 or 16.
        if ((n & 0x6) == 0x0) {
            int n2;
            if (composer.changed(itemsIndexed)) {
                n2 = 4;
            } else {
                n2 = 2;
            }
            i2 = (n2 | n);
        }
        if ((n & 0x30) == 0x0) {
            int n3;
            if (composer.changed(i)) {
                n3 = 32;
            } else {
                n3 = 16;
            }
            i2 |= n3;
        }
        // With n = 0 and both arguments unchanged, i2 becomes 0x12. Since 0x12 & 0x93 is not 0x92,
        // the body runs. Only flags that mask to exactly 0x92 let the composer skip to the group
        // end.
        if (composer.shouldExecute((i2 & 0x93) != 0x92, i2 & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            final UserConfig config = (UserConfig)this.configs.get(i);
            composer.startReplaceGroup(795796363);
            final String key = config.getKey();
            if (key == null) {
                composer.startReplaceGroup(795805971);
                composer.endReplaceGroup();
            } else {
                String description;
                boolean booleanValue;
                composer.startReplaceGroup(795805972);
                final ConfigurationAlertsActivity activity = this.activity;
                final SnapshotStateMap switchStates = activity.switchStates;
                final ConfigurationAlertsActivity activity2 = this.activity;
                // Seed the switch state from the stored config the first time the key is seen.
                if (switchStates.get(key) == null) {
                    activity2.switchStates.put(key, config.getSelected());
                }
                final Modifier.Companion companion = Modifier.Companion;
                description = config.getDescription();
                if (description == null) {
                    description = "not set";
                }
                // The map entry, either the seeded value or a later write, wins. The config's
                // selected flag is used only if the map returns null.
                final Boolean b = (Boolean)activity2.switchStates.get(key);
                if (b != null) {
                    booleanValue = b;
                } else {
                    booleanValue = config.getSelected();
                }
                // The no-argument callback is rebuilt only when the activity or config instance
                // differs from the last composition, or the slot is still empty. Otherwise the
                // stored object is reused, so the switch receives the same callback instance.
                final boolean b2 = composer.changedInstance(this.activity) | composer.changedInstance(config);
                Object function0 = composer.rememberedValue();
                if (b2 || function0 == Composer.Companion.getEmpty()) {
                    function0 = new DeferredClickAction(4, this.activity, config);
                    composer.updateRememberedValue(function0);
                }
                // The one-argument callback follows the same rule, but it is keyed on the key
                // string's equality instead of the config instance.
                final boolean b3 = composer.changedInstance(this.activity) | composer.changed(key);
                Object function2 = composer.rememberedValue();
                if (b3 || function2 == Composer.Companion.getEmpty()) {
                    function2 = new BookingRemoveAction(2, this.activity, key);
                    composer.updateRememberedValue(function2);
                }
                LabsComponents.LabsSwitchMinimal(companion, description, booleanValue, (Function0)function0, (Function1)function2, composer, 6, 0);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
