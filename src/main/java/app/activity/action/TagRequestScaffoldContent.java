/*
 * A three-argument function that passes padding values, a Composer and an int, along with the
 * activity, to one of four padded content functions of TagRequestActivity. The index fixed at
 * construction selects the function: 0 content, 1 body, 2 section, and any other value page.
 */
package app.activity.action;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;

import kotlin.jvm.functions.Function3;

public final class TagRequestScaffoldContent implements Function3 {
    public final int index;
    public final TagRequestActivity activity;

    public TagRequestScaffoldContent(TagRequestActivity tagRequestActivity, int i) {
        this.index = i;
        this.activity = tagRequestActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.index;
        // All three arguments are cast before the switch, so a wrong type throws even when the
        // selected function would not use it.
        PaddingValues paddingValues = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return TagRequestActivity.paddedContent(this.activity, paddingValues, composer, intValue);
            case 1:
                return TagRequestActivity.paddedBody(this.activity, paddingValues, composer, intValue);
            case 2:
                return TagRequestActivity.paddedSection(this.activity, paddingValues, composer, intValue);
            default:
                return TagRequestActivity.paddedPage(this.activity, paddingValues, composer, intValue);
        }
    }
}
