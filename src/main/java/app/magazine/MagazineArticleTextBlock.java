/*
 * Restartable lambda for the article's text blocks: kind 0 draws a paragraph, 1 an H3 heading and
 * any other value an H2. Each block gets the captured modifier, content and one-argument callback.
 * It re-enters the same function with refreshed change flags and the original defaults mask.
 */
package app.magazine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.MagazineContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MagazineArticleTextBlock implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final MagazineContent content;
    public final Function1 callback;
    public final int changed;
    /**
     * Bitmask of the parameters that took their default values on the first call. It is passed
     * back unchanged, so defaults apply the same way on restart.
     */
    public final int defaults;

    public MagazineArticleTextBlock(Modifier modifier, MagazineContent magazineContent, Function1 function1, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.content = magazineContent;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        MagazineContent magazineContent = this.content;
        Function1 function1 = this.callback;
        // ORing in 1 forces execution when Compose restarts this scope, even if the other flags
        // report nothing changed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        // Any kind other than 0 or 1 renders an H2, so an unexpected kind produces a heading
        // rather than an error.
        switch (i2) {
            case 0:
                MagazineArticleActivityKt.MagazineArticleContentParagraph(modifier, magazineContent, function1, composer, updateChangedFlags, i);
                return unit;
            case 1:
                MagazineArticleActivityKt.MagazineArticleContentH3(modifier, magazineContent, function1, composer, updateChangedFlags, i);
                return unit;
            default:
                MagazineArticleActivityKt.MagazineArticleContentH2(modifier, magazineContent, function1, composer, updateChangedFlags, i);
                return unit;
        }
    }
}
