/*
 * Restartable composable lambda that re-invokes an article media block: an image for kind 0 and an
 * embed otherwise. It reuses the modifier and content captured when it was built, and refreshes
 * the saved change flags before passing them on.
 */
package app.magazine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.MagazineContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MagazineArticleMediaContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final MagazineContent content;
    /**
     * Change flags from the original call. They are kept so that a restart reports the parameters
     * in the same state.
     */
    public final int changed;

    public MagazineArticleMediaContent(Modifier modifier, MagazineContent magazineContent, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.content = magazineContent;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        MagazineContent magazineContent = this.content;
        // Setting bit 0 forces the restarted call to execute. updateChangedFlags then converts the
        // stored flags into the form a restart expects.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                MagazineArticleActivityKt.MagazineArticleContentImage(modifier, magazineContent, composer, updateChangedFlags);
                return unit;
            default:
                MagazineArticleActivityKt.MagazineArticleContentEmbed(modifier, magazineContent, composer, updateChangedFlags);
                return unit;
        }
    }
}
