/*
 * Renders either the header or the body entry for one insurer in a lazy list. Which one is decided
 * by the constructor's argument order. Passing the callback first builds a header, and passing the
 * insurer first builds a body. invoke forwards the insurer, the Function2 content, the item scope,
 * the composer and the flags, and returns the callee's result.
 */
package app.ui.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.Insurer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InsurerItemContent implements Function3 {
    // Selects which item body this instance renders.
    public final int mode;
    public final Function2 content;
    public final Insurer insurer;

    /**
     * The insurer comes first, which fixes mode 1, so invoke takes the body branch.
     */
    public InsurerItemContent(Insurer insurer, Function2 content) {
        this.mode = 1;
        this.insurer = insurer;
        this.content = content;
    }

    /**
     * The content comes first, which fixes mode 0, so invoke takes the header branch.
     */
    public InsurerItemContent(Function2 content, Insurer insurer) {
        this.mode = 0;
        this.content = content;
        this.insurer = insurer;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int mode = this.mode;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        switch (mode) {
            case 0:
                return InsurerSavedUiKt.insurerHeaderItem(this.insurer, this.content, lazyItemScope, composer, changed);
            default:
                return InsurerSavedUiKt.insurerBodyItem(this.insurer, this.content, lazyItemScope, composer, changed);
        }
    }
}
