/*
 * Adapts an InsurerInformLandingActivity to a two-argument Compose lambda that takes a Composer
 * and a boxed changed mask. Kind 0 renders the activity's scaffold content and any other kind
 * renders its toolbar. Both receive the activity, the composer and the unboxed mask, so a null
 * mask throws NullPointerException.
 */
package app.insurer.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity;

import kotlin.jvm.functions.Function2;

public final class InsurerInformLandingComposeAdapter implements Function2 {
    public final int kind;
    public final InsurerInformLandingActivity activity;

    public InsurerInformLandingComposeAdapter(InsurerInformLandingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                return InsurerInformLandingActivity.scaffoldContent(this.activity, composer, intValue);
            }
            default: {
                return InsurerInformLandingActivity.toolbarContent(this.activity, composer, intValue);
            }
        }
    }
}
