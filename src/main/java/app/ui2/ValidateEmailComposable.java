/*
 * Exposes the email validation screen's toolbar, scaffold and theme renderers as one two-argument
 * composable, chosen by kind. Kind 0 gives the toolbar, 1 the scaffold and any other value the
 * theme.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ValidateAccountEmailActivity;

import kotlin.jvm.functions.Function2;

public final class ValidateEmailComposable implements Function2 {
    public final int kind;
    public final ValidateAccountEmailActivity activity;

    public ValidateEmailComposable(ValidateAccountEmailActivity validateAccountEmailActivity, int i) {
        this.kind = i;
        this.activity = validateAccountEmailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument must be the Composer and the second a non-null Integer, which
                // is unboxed before the call.
                return ValidateAccountEmailActivity.renderToolbar(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ValidateAccountEmailActivity.renderScaffold(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ValidateAccountEmailActivity.renderTheme(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
