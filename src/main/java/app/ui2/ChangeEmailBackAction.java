/*
 * Turns a back press on ChangeEmailSuccessActivity into a Kotlin no-argument function: invoke
 * forwards to the stored activity's onBackPressed and returns Unit.INSTANCE, the result a
 * Function0 with no value hands back to Kotlin.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.ChangeEmailSuccessActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChangeEmailBackAction implements Function0 {
    public final int kind;
    public final ChangeEmailSuccessActivity activity;

    public ChangeEmailBackAction(ChangeEmailSuccessActivity changeEmailSuccessActivity, int i) {
        this.kind = i;
        this.activity = changeEmailSuccessActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ChangeEmailSuccessActivity changeEmailSuccessActivity = this.activity;
        // Every kind value, 0 or any other, takes the same path, so the number given to the
        // constructor does not change what invoke does.
        switch (i) {
            case 0:
                changeEmailSuccessActivity.onBackPressed();
                return Unit.INSTANCE;
            default:
                changeEmailSuccessActivity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
