/*
 * Exposes two composable functions of TagReplaceActivity as two-argument Kotlin functions. Index 0
 * selects composeContent and any other value selects composeScreen; both receive the caller's
 * Composer and int.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity;

import kotlin.jvm.functions.Function2;

public final class TagReplaceComposable implements Function2 {
    public final int index;
    public final TagReplaceActivity activity;

    public TagReplaceComposable(TagReplaceActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        // The caller's int is unboxed once and forwarded as is, so a null argument throws before
        // either function runs.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return TagReplaceActivity.composeContent(this.activity, composer, intValue);
            default:
                return TagReplaceActivity.composeScreen(this.activity, composer, intValue);
        }
    }
}
