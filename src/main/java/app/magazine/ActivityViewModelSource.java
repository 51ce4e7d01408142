/*
 * Exposes one of three view-model lookups of a search-result activity as a no-argument Kotlin
 * function, so a view-model delegate can fetch the factory, the store or the creation extras when
 * it needs them.
 */
package app.magazine;

import br.com.dormerix.zonaazul.activity.magazine.MagazineSearchResultActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource implements Function0 {
    public final int kind;
    public final MagazineSearchResultActivity activity;

    public ActivityViewModelSource(MagazineSearchResultActivity magazineSearchResultActivity, int i) {
        this.kind = i;
        this.activity = magazineSearchResultActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MagazineSearchResultActivity magazineSearchResultActivity = this.activity;
        // Kind 0 returns the default factory and 1 the view-model store; any other value returns
        // the default creation extras. Each call reads the activity getter again, because nothing
        // is cached here.
        switch (i) {
            case 0:
                return magazineSearchResultActivity.getDefaultViewModelProviderFactory();
            case 1:
                return magazineSearchResultActivity.getViewModelStore();
            default:
                return magazineSearchResultActivity.getDefaultViewModelCreationExtras();
        }
    }
}
