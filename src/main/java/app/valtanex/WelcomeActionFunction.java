/*
 * Wraps two actions of the welcome activity as Kotlin Function0 callbacks, chosen by the kind code
 * given at construction: re-enabling its buttons or going back. Each invocation forwards to the
 * activity and returns Unit.
 */
package app.valtanex;

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexWelcomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Function0
public final class WelcomeActionFunction implements Function0 {
    public final ValtaNexWelcomeActivity activity;
    public final int kind;

    public WelcomeActionFunction(ValtaNexWelcomeActivity valtaNexWelcomeActivity, int i) {
        this.kind = i;
        this.activity = valtaNexWelcomeActivity;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 re-enables the buttons; any other value, including negative ones, triggers
        // back navigation.
        switch (kind) {
            case 0:
                ValtaNexWelcomeActivity valtaNexWelcomeActivity = (ValtaNexWelcomeActivity) this.activity;
                int i = ValtaNexWelcomeActivity.STABILITY_PARAMS;
                valtaNexWelcomeActivity.setButtonsEnabled(true);
                return Unit.INSTANCE;
            default:
                ValtaNexWelcomeActivity valtaNexWelcomeActivity2 = (ValtaNexWelcomeActivity) this.activity;
                int i2 = ValtaNexWelcomeActivity.STABILITY_PARAMS;
                valtaNexWelcomeActivity2.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
