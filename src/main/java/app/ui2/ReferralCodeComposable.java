/*
 * Compose lambda that renders a ReferralCodeActivity through one of its static render functions:
 * renderScreen for kind 0, renderContent for any other kind. The second argument is the
 * changed-flags Integer, unboxed before the call, so null throws NullPointerException.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ReferralCodeActivity;

import kotlin.jvm.functions.Function2;

public final class ReferralCodeComposable implements Function2 {
    public final ReferralCodeActivity activity;
    public final int kind;

    public ReferralCodeComposable(ReferralCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (kind) {
            case 0:
                return ReferralCodeActivity.renderScreen(activity, composer, intValue);
            default:
                return ReferralCodeActivity.renderContent(activity, composer, intValue);
        }
    }
}
