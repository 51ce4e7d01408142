/*
 * A Compose content lambda for BalanceListActivity. It takes a Composer and a changed-flags
 * Integer and forwards both to one of the activity's static content functions, chosen by kind.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.BalanceListActivity;

import kotlin.jvm.functions.Function2;

public final class BalanceListComposable implements Function2 {
    public final int kind;
    public final BalanceListActivity activity;

    public BalanceListComposable(BalanceListActivity balanceListActivity, int kind) {
        this.kind = kind;
        this.activity = balanceListActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Kind 0 renders the screen content; any other value renders the toolbar.
        switch (i) {
            case 0:
                return BalanceListActivity.screenContent(this.activity, composer, changed);
            default:
                return BalanceListActivity.toolbarContent(this.activity, composer, changed);
        }
    }
}
