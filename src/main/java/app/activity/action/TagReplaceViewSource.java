/*
 * Supplies either the ViewModel store of TagReplaceActivity (index 0) or its default creation
 * extras (any other index) through a no-argument function.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity;

import kotlin.jvm.functions.Function0;

public final class TagReplaceViewSource implements Function0 {
    public final int index;
    public final TagReplaceActivity activity;

    public TagReplaceViewSource(TagReplaceActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                // Any index except 0 lands here, so an unexpected index yields extras rather than
                // an error.
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
