/*
 * Splits a help-center activity's screen into three composable slots: header for kind 0, body for
 * kind 1, footer for any other kind. Each one calls back into the activity with the Composer and
 * change flags.
 */
package app.help;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;

import kotlin.jvm.functions.Function2;

public final class HelpCenterSectionLambda implements Function2 {
    public final int kind;
    public final HelpCenterActivity activity;

    /**
     * kind is fixed at construction, so each slot needs its own instance.
     */
    public HelpCenterSectionLambda(HelpCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return HelpCenterActivity.headerContent(this.activity, (Composer) p1, (Integer) p2);
            case 1:
                return HelpCenterActivity.bodyContent(this.activity, (Composer) p1, (Integer) p2);
            default:
                return HelpCenterActivity.footerContent(this.activity, (Composer) p1, (Integer) p2);
        }
    }
}
