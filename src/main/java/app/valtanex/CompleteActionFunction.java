/*
 * Wraps one of two actions of the completion activity as a no-argument Kotlin function, chosen by
 * a kind code fixed at construction. Invoking it calls back into the activity and returns Unit, so
 * it can be passed wherever a Function0 callback is expected.
 */
package app.valtanex;

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexCompleteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Function0
public final class CompleteActionFunction implements Function0 {
    public final ValtaNexCompleteActivity activity;
    public final int kind;

    public CompleteActionFunction(ValtaNexCompleteActivity valtaNexCompleteActivity, int i) {
        this.kind = i;
        this.activity = valtaNexCompleteActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes back; every other value, not only 1, submits and navigates onward.
        switch (kind) {
            case 0:
                ValtaNexCompleteActivity valtaNexCompleteActivity = (ValtaNexCompleteActivity) this.activity;
                int i = ValtaNexCompleteActivity.STABILITY_PARAMS;
                valtaNexCompleteActivity.onBackPressed();
                return Unit.INSTANCE;
            default:
                ValtaNexCompleteActivity valtaNexCompleteActivity2 = (ValtaNexCompleteActivity) this.activity;
                int i2 = ValtaNexCompleteActivity.STABILITY_PARAMS;
                valtaNexCompleteActivity2.navigateAfterSubmit();
                return Unit.INSTANCE;
        }
    }
}
