/*
 * Exposes two composable functions of TagRequestActivity as two-argument Kotlin functions. Index 0
 * selects composeContent and any other value selects composeScreen; both receive the caller's
 * Composer and int.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;

import kotlin.jvm.functions.Function2;

public final class TagRequestComposable implements Function2 {
    public final int index;
    public final TagRequestActivity activity;

    public TagRequestComposable(TagRequestActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        // The caller's int is unboxed here, before the switch, so a null or wrongly typed argument
        // throws whichever index is set.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return TagRequestActivity.composeContent(this.activity, composer, intValue);
            default:
                return TagRequestActivity.composeScreen(this.activity, composer, intValue);
        }
    }
}
