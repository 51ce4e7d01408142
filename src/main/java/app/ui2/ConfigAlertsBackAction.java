/*
 * Maps a numeric id, fixed at construction, to one of two actions on a
 * ConfigurationAlertsActivity, and is exposed as a no-argument Kotlin function. Id 0 calls b() on
 * the activity's back-pressed dispatcher, and every other id calls onSaveClick.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfigAlertsBackAction implements Function0 {
    public final int classId;
    public final ConfigurationAlertsActivity activity;

    public ConfigAlertsBackAction(ConfigurationAlertsActivity configurationAlertsActivity, int i) {
        this.classId = i;
        this.activity = configurationAlertsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        ConfigurationAlertsActivity configurationAlertsActivity = this.activity;
        // Only 0 is tested, so any other id, negative ones included, reaches the save branch
        // instead of failing.
        switch (i) {
            case 0:
                int i2 = ConfigurationAlertsActivity.stable;
                configurationAlertsActivity.getOnBackPressedDispatcher().b();
                break;
            default:
                int i3 = ConfigurationAlertsActivity.stable;
                configurationAlertsActivity.onSaveClick();
                break;
        }
        // The function returns Unit because the Kotlin Function0 contract needs a value even
        // though both actions have no result.
        return Unit.INSTANCE;
    }
}
