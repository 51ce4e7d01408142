/*
 * Puts five composable renderers for the alerts configuration screen behind one three-argument
 * function, chosen by the kind given at construction. Kinds 0 to 3 treat the first argument as a
 * LazyItemScope and render one list item each. Every other kind treats it as PaddingValues and
 * renders the whole screen content. In every case the second argument must be the Composer and the
 * third a boxed Integer, which is unboxed and forwarded together with the activity.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity;

import kotlin.jvm.functions.Function3;

public final class ConfigurationAlertsItemComposable implements Function3 {
    public final int kind;
    public final ConfigurationAlertsActivity activity;

    public ConfigurationAlertsItemComposable(ConfigurationAlertsActivity configurationAlertsActivity, int i) {
        this.kind = i;
        this.activity = configurationAlertsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A first argument of the wrong type for the chosen kind fails with ClassCastException,
        // and a null third argument fails when it is unboxed.
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                return ConfigurationAlertsActivity.renderNotificationAlert(this.activity, lazyItemScope, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                return ConfigurationAlertsActivity.renderTwentyMinutesSwitch(this.activity, lazyItemScope2, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                return ConfigurationAlertsActivity.renderTenMinutesSwitch(this.activity, lazyItemScope3, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                LazyItemScope lazyItemScope4 = (LazyItemScope) obj;
                return ConfigurationAlertsActivity.renderExpiredSwitch(this.activity, lazyItemScope4, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                PaddingValues paddingValues = (PaddingValues) obj;
                return ConfigurationAlertsActivity.renderScreenContent(this.activity, paddingValues, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
