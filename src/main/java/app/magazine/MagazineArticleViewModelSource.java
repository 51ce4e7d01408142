/*
 * Exposes one of three view-model lookups of an article activity as a no-argument function, for a
 * lazily created view model.
 */
package app.magazine;

import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity;

import kotlin.jvm.functions.Function0;

public final class MagazineArticleViewModelSource implements Function0 {
    public final int kind;
    public final MagazineArticleActivity activity;

    public MagazineArticleViewModelSource(MagazineArticleActivity magazineArticleActivity, int i) {
        this.kind = i;
        this.activity = magazineArticleActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MagazineArticleActivity magazineArticleActivity = this.activity;
        // Kind 0 yields the default factory and 1 the view-model store; anything else yields the
        // default creation extras, read fresh from the activity on each call.
        switch (i) {
            case 0:
                return magazineArticleActivity.getDefaultViewModelProviderFactory();
            case 1:
                return magazineArticleActivity.getViewModelStore();
            default:
                return magazineArticleActivity.getDefaultViewModelCreationExtras();
        }
    }
}
