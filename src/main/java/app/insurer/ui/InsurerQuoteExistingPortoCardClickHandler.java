/*
 * Turns an InsurerQuoteExistingPortoCardActivity and a kind into a no-argument click callback.
 * Kind 0 runs onBackPressed on the activity. Any other kind opens the activity's help navigator
 * with the activity and null, rather than calling openHelpCenter with fixed INSURER and INSURANCE
 * values as the credit-card handler does.
 */
package app.insurer.ui;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteExistingPortoCardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InsurerQuoteExistingPortoCardClickHandler implements Function0 {
    public final int kind;
    public final InsurerQuoteExistingPortoCardActivity activity;

    public InsurerQuoteExistingPortoCardClickHandler(InsurerQuoteExistingPortoCardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = InsurerQuoteExistingPortoCardActivity.STABILITY_PARAMETERS;
                this.activity.onBackPressed();
                return Unit.INSTANCE;
            default:
                int i2 = InsurerQuoteExistingPortoCardActivity.STABILITY_PARAMETERS;
                this.activity.getHelpNavigator().open(this.activity, null);
                return Unit.INSTANCE;
        }
    }
}
