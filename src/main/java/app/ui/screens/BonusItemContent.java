/*
 * Replays one of two composables with the arguments captured when the instance was built: invoke
 * takes a Composer and forwards the modifier, the nullable Integer, the enabled flag, the
 * selection callback and both flag words to BonusItem when mode is 0, otherwise to MonthKeyboard.
 * The second invoke argument is ignored, so each replay uses the captured flags rather than any
 * passed in.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BonusItemContent implements Function2 {
    // 0 renders a bonus item, any other value the month keyboard.
    public final int mode;
    public final Modifier modifier;
    public final Integer value;
    public final boolean enabled;
    public final Function1 onSelect;
    /**
     * Flag word from the original call, passed back through updateChangedFlags on every replay.
     */
    public final int changedBits;
    /**
     * Handed to the composable unchanged on every replay.
     */
    public final int defaultBits;

    public BonusItemContent(Modifier modifier, Integer value, boolean enabled, Function1 onSelect, int changedBits, int defaultBits, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // The lowest bit is set on the captured flags before updateChangedFlags adjusts
                // them, so the value passed on differs from changedBits whenever that bit was
                // clear.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                InsuranceUiKt.BonusItem(this.modifier, this.value, this.enabled, this.onSelect, composer, updateChangedFlags, this.defaultBits);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                // Same argument list as the mode 0 branch, so the two composables must keep
                // matching parameter orders for one instance shape to serve both.
                InsuranceUiKt.MonthKeyboard(this.modifier, this.value, this.enabled, this.onSelect, composer, updateChangedFlags, this.defaultBits);
                return Unit.INSTANCE;
            }
        }
    }
}
