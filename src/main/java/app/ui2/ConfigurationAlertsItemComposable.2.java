package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity;

import kotlin.jvm.functions.Function3;

/**
 * Each mode renders one lazy-list item from ConfigurationAlertsActivity, and the default mode
 * renders the screen content.
 */
public final class ConfigurationAlertsItemComposable implements Function3 {
    public final ConfigurationAlertsActivity activity;
    public final int mode;

    public ConfigurationAlertsItemComposable(ConfigurationAlertsActivity configurationAlertsActivity, int i) {
        this.mode = i;
        this.activity = configurationAlertsActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (mode) {
            case 0:
                return ConfigurationAlertsActivity.renderExpiredSwitch(activity, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ConfigurationAlertsActivity.renderNotificationAlert(activity, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ConfigurationAlertsActivity.renderTwentyMinutesSwitch(activity, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ConfigurationAlertsActivity.renderTenMinutesSwitch(activity, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Only the default mode takes PaddingValues as its first argument, and the other
                // modes take a LazyItemScope. A mismatch throws ClassCastException.
                return ConfigurationAlertsActivity.renderScreenContent(activity, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
