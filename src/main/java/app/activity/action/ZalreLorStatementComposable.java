/*
 * Exposes the statement activity's static composable sections as a two-argument function, so each
 * can fill a Compose slot. Kind 0 draws the top bar, and any other value draws the screen content.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;

import kotlin.jvm.functions.Function2;

public final class ZalreLorStatementComposable implements Function2 {
    // Selects which composable section this instance renders.
    public final int kind;
    public final ZalreLorStatementActivity activity;

    public ZalreLorStatementComposable(ZalreLorStatementActivity zalreLorStatementActivity, int kind) {
        this.kind = kind;
        this.activity = zalreLorStatementActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        ZalreLorStatementActivity zalreLorStatementActivity = this.activity;
        Composer composer = (Composer) composerArg;
        // The changed flags arrive boxed as an Integer and are unboxed before being forwarded with
        // the composer; a null value would throw here.
        int changed = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return ZalreLorStatementActivity.topBarContent(zalreLorStatementActivity, composer, changed);
            default:
                return ZalreLorStatementActivity.screenContent(zalreLorStatementActivity, composer, changed);
        }
    }
}
