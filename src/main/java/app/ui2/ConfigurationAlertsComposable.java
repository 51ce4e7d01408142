/*
 * Wraps three screen sections of the configuration alerts activity as one Function2, so each can
 * be handed to Compose as a composable lambda. The int given at construction picks which section a
 * call renders.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity;

import kotlin.jvm.functions.Function2;

public final class ConfigurationAlertsComposable implements Function2 {
    public final ConfigurationAlertsActivity activity;
    public final int mode;

    public ConfigurationAlertsComposable(ConfigurationAlertsActivity configurationAlertsActivity, int i) {
        this.mode = i;
        this.activity = configurationAlertsActivity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Mode 0 renders the sheet host, 1 the toolbar, and any other value the bottom sheet info.
        // changed is unboxed with intValue(), so a null argument throws NullPointerException.
        switch (mode) {
            case 0:
                return ConfigurationAlertsActivity.renderSheetHost(activity, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ConfigurationAlertsActivity.renderToolbar(activity, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ConfigurationAlertsActivity.renderBottomSheetInfo(activity, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
