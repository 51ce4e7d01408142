/*
 * Supplies either the ViewModel store of TagReleaseActivity (index 0) or its default creation
 * extras (any other index) through a no-argument function.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity;

import kotlin.jvm.functions.Function0;

public final class TagReleaseViewSource implements Function0 {
    public final int index;
    public final TagReleaseActivity activity;

    public TagReleaseViewSource(TagReleaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getViewModelStore();
            // Every index other than 0 returns the creation extras, so only 0 yields the store.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
