package app.insurer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui3.ComponentsKt;

import io.intercom.android.sdk.ui.component.JumpToBottomKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose entry for three bullet point composables that share the same argument set; kind
 * selects which one is redrawn.
 */
public final class BulletPointAdapter implements Function2 {
    public final int flags;
    public final int kind;
    public final long lineHeightSp;
    public final Modifier modifier;
    public final int recomposeFlags;
    public final String text;
    public final long textSizeSp;

    public BulletPointAdapter(Modifier modifier, String str, long j, long j2, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.text = str;
        this.textSizeSp = j;
        this.lineHeightSp = j2;
        this.flags = i;
        this.recomposeFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 forces re-execution when the recompose scope calls this again;
                // updateChangedFlags converts the saved flags for that call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InsuranceComposables.InsuranceBulletPoint_eaDK9VM(this.modifier, this.text, this.textSizeSp, this.lineHeightSp, composer, iUpdateChangedFlags, this.recomposeFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 passes the raw flags and the incoming changed int to the library
                // function, without applying updateChangedFlags here.
                return JumpToBottomKt.a(this.modifier, this.text, this.textSizeSp, this.lineHeightSp, this.flags, this.recomposeFlags, (Composer) obj, ((Integer) obj2).intValue());
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The default kind repeats the kind 0 flow with the shared component instead.
                ComponentsKt.BulletPointItem_eaDK9VM(this.modifier, this.text, this.textSizeSp, this.lineHeightSp, composer2, iUpdateChangedFlags2, this.recomposeFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
