/*
 * Replays one of two composables with the arguments captured at construction. Mode 0 calls
 * BonusKeyboard with the modifier, the selected Integer and the change callback. Any other mode
 * calls CustomSearchBar with only the modifier and the callback. The constructor's argument order
 * decides the mode, and the flag words are replayed the same way in both branches.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui3.CustomSearchBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyboardContent implements Function2 {
    // 0 renders the bonus keyboard, 1 the search bar.
    public final int mode;
    public final Modifier modifier;
    /**
     * Read only by the mode 0 branch, because the search bar call takes no selected value.
     */
    public final Integer selected;
    public final Function1 onChange;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The Integer comes before the callback, which selects mode 0.
     */
    public KeyboardContent(Modifier modifier, Integer selected, Function1 onChange, int changedBits, int defaultBits) {
        this.mode = 0;
        this.modifier = modifier;
        this.selected = selected;
        this.onChange = onChange;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * The callback comes before the Integer, which selects mode 1. The two constructors share one
     * parameter list apart from this swap, so mixing up the order silently builds the other mode.
     */
    public KeyboardContent(Modifier modifier, Function1 onChange, Integer selected, int changedBits, int defaultBits) {
        this.mode = 1;
        this.modifier = modifier;
        this.onChange = onChange;
        this.selected = selected;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // The lowest bit is set on the captured flags before updateChangedFlags adjusts
                // them, and defaultBits is passed through unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                InsuranceUiKt.BonusKeyboard(this.modifier, this.selected, this.onChange, composer, updateChangedFlags, this.defaultBits);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // selected is captured but not passed on in this branch.
                CustomSearchBarKt.CustomSearchBar(this.modifier, this.onChange, composer, updateChangedFlags, this.defaultBits);
                return Unit.INSTANCE;
            }
        }
    }
}
