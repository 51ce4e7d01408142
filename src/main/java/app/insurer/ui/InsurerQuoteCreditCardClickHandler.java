/*
 * Turns an InsurerQuoteCreditCardActivity and a kind into a no-argument click callback. Kind 0
 * runs the activity's onBackPressed, and any other kind opens the help center with the INSURER and
 * INSURANCE arguments. Each path returns Unit so the object fits Function0.
 */
package app.insurer.ui;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreditCardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InsurerQuoteCreditCardClickHandler implements Function0 {
    public final int kind;
    public final InsurerQuoteCreditCardActivity activity;

    public InsurerQuoteCreditCardClickHandler(InsurerQuoteCreditCardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = InsurerQuoteCreditCardActivity.INITIAL_VALUE;
                this.activity.onBackPressed();
                return Unit.INSTANCE;
            default:
                int i2 = InsurerQuoteCreditCardActivity.INITIAL_VALUE;
                this.activity.openHelpCenter("INSURER", "INSURANCE");
                return Unit.INSTANCE;
        }
    }
}
