/*
 * Adapts an InsurerQuoteDirectDebitActivity to a two-argument Compose lambda whose arguments are a
 * Composer and a boxed changed mask. Kind 0 draws the activity's scaffold content and every other
 * kind draws its toolbar, each receiving the activity, composer and unboxed mask. A null mask
 * throws NullPointerException on unboxing.
 */
package app.insurer.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteDirectDebitActivity;

import kotlin.jvm.functions.Function2;

public final class InsurerQuoteDirectDebitComposeAdapter implements Function2 {
    public final int kind;
    public final InsurerQuoteDirectDebitActivity activity;

    public InsurerQuoteDirectDebitComposeAdapter(InsurerQuoteDirectDebitActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0: {
                return InsurerQuoteDirectDebitActivity.scaffoldContent(this.activity, composer, intValue);
            }
            default: {
                return InsurerQuoteDirectDebitActivity.toolbarContent(this.activity, composer, intValue);
            }
        }
    }
}
