/*
 * Stores the arguments of a bullet-point composable call so the call can be replayed later as a
 * two-argument function that takes a Composer and an int. The kind field picks which of three
 * calls is made. invoke casts its first argument to Composer and unboxes its second as Integer
 * before it branches.
 */
package app.insurer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui3.ComponentsKt;

import io.intercom.android.sdk.ui.component.JumpToBottomKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BulletPointAdapter implements Function2 {
    // selects which composable this shared restart lambda re-invokes
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final long textSizeSp;
    public final long lineHeightSp;
    /**
     * The kind 0 and default calls receive flags after it is ORed with 1 and passed through
     * updateChangedFlags. Kind 1 receives flags and extraFlags unchanged.
     */
    public final int flags;
    public final int extraFlags;

    public BulletPointAdapter(Modifier modifier, String text, long textSizeSp, long lineHeightSp, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.textSizeSp = textSizeSp;
        this.lineHeightSp = lineHeightSp;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) value1;
                ((Integer) value2).intValue();
                // Setting bit 0 changes, for example, stored flags of 6 into 7 before
                // updateChangedFlags runs. The caller's int is not used for this.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                InsuranceComposables.InsuranceBulletPoint_eaDK9VM(modifier, text, textSizeSp, lineHeightSp, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) value1;
                // Kind 1 forwards the caller's int as it is and returns whatever JumpToBottomKt.a
                // returns, not Unit.
                int intValue = (Integer) value2;
                return JumpToBottomKt.a(modifier, text, textSizeSp, lineHeightSp, flags, extraFlags, composer, intValue);
            }
            // Every kind other than 0 or 1 lands here and repeats kind 0 with
            // ComponentsKt.BulletPointItem_eaDK9VM in place of the insurance call.
            default: {
                Composer composer = (Composer) value1;
                ((Integer) value2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComponentsKt.BulletPointItem_eaDK9VM(modifier, text, textSizeSp, lineHeightSp, composer, updateChangedFlags, extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
