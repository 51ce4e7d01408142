/*
 * Turns an InsurerInformLandingActivity and a kind into a no-argument click callback. Kind 0 goes
 * through the activity's back-pressed dispatcher, and every other kind opens the help center with
 * the INSURER and INSURANCE arguments. Both paths return Unit so the object fits Function0.
 */
package app.insurer.ui;

import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InsurerInformLandingClickHandler implements Function0 {
    public final int kind;
    public final InsurerInformLandingActivity activity;

    public InsurerInformLandingClickHandler(InsurerInformLandingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = InsurerInformLandingActivity.STABILITY;
                this.activity.getOnBackPressedDispatcher().b();
                return Unit.INSTANCE;
            default:
                int i2 = InsurerInformLandingActivity.STABILITY;
                this.activity.openHelpCenter("INSURER", "INSURANCE");
                return Unit.INSTANCE;
        }
    }
}
