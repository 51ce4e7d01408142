/*
 * Provides three no-argument actions for the email validation screen, picked by kind. Kind 0
 * returns the activity's own intent, flagged VALIDATE_EMAIL, as its result and closes the screen.
 * Kind 1 performs a back press. Any other kind shows the device-email login failure message from
 * remote config.
 */
package app.ui2;

import br.com.dormerix.zonaazul.activity.ValidateAccountEmailActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import session.SessionStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValidateEmailAction implements Function0 {
    public final int kind;
    public final ValidateAccountEmailActivity activity;

    public ValidateEmailAction(ValidateAccountEmailActivity validateAccountEmailActivity, int i) {
        this.kind = i;
        this.activity = validateAccountEmailActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = ValidateAccountEmailActivity.stability;
                this.activity.getIntent().putExtra("VALIDATE_EMAIL", true);
                // The flag is put on the intent before setResult so the caller receives it. The
                // intent is the one that started this activity, so any extras it already carried
                // go back too.
                this.activity.setResult(-1, this.activity.getIntent());
                this.activity.finish();
                this.activity.applyExitTransition();
                this.activity.finishAfterTransition();
                return Unit.INSTANCE;
            case 1:
                int i2 = ValidateAccountEmailActivity.stability;
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                int i3 = ValidateAccountEmailActivity.stability;
                // The session is loaded from SessionStore the first time it is needed and kept on
                // the activity for later calls.
                if (this.activity.session == null) {
                    this.activity.session = SessionStore.get(this.activity);
                }
                this.activity.showErrorMessage(AppUtils.getConfigString("login_failed_device_email"), null, this.activity.session, false);
                return Unit.INSTANCE;
        }
    }
}
