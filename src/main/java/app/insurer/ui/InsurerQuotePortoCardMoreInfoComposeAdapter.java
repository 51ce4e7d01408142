/*
 * Adapts an InsurerQuotePortoCardMoreInfoActivity to a two-argument Compose lambda that receives a
 * Composer and a boxed changed mask. Kind 0 renders the activity's scaffold content, and every
 * other kind renders its toolbar. The mask is unboxed before dispatch, so a null there throws
 * NullPointerException whatever the kind.
 */
package app.insurer.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuotePortoCardMoreInfoActivity;

import kotlin.jvm.functions.Function2;

public final class InsurerQuotePortoCardMoreInfoComposeAdapter implements Function2 {
    public final int kind;
    public final InsurerQuotePortoCardMoreInfoActivity activity;

    public InsurerQuotePortoCardMoreInfoComposeAdapter(InsurerQuotePortoCardMoreInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                return InsurerQuotePortoCardMoreInfoActivity.scaffoldContent(this.activity, composer, intValue);
            }
            default: {
                return InsurerQuotePortoCardMoreInfoActivity.toolbarContent(this.activity, composer, intValue);
            }
        }
    }
}
