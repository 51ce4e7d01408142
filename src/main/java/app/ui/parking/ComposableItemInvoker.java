/*
 * These invokers are Compose restart lambdas: `invoke` gets the composer and re-runs one of three
 * item composables with the saved modifier, text and flag. `kind` picks the composable: 0 the
 * footer city view, 1 the vehicle item, and any other value the radio item.
 */
package app.ui.parking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.form.input.ParkingAccessComponentsKt;
import app.ui3.SelectorsUI;

public final class ComposableItemInvoker implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final boolean flag;
    /**
     * These are the changed and default flag words from the first call, replayed on each restart.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ComposableItemInvoker(Modifier modifier, String str, boolean flag, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = str;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        // The second argument is the caller's changed word. It is unboxed but unused, since the
        // saved words are passed on instead.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changedFlags).intValue();
        switch (kind) {
            case 0:
                // Setting bit 1 before `updateChangedFlags` makes the re-run composable treat its
                // call as forced rather than skippable. For example, a saved word of 6 becomes 7
                // before the update.
                final int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FooterCityComposables.FooterCityView(this.modifier, this.text, this.flag, composer, updatedChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            case 1:
                final int updatedChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ParkingAccessComponentsKt.VehicleItemType(this.modifier, this.text, this.flag, composer, updatedChangedFlags2, this.changedFlags2);
                return Unit.INSTANCE;
            default:
                final int updatedChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SelectorsUI.SelectRadioItem(this.modifier, this.flag, this.text, composer, updatedChangedFlags3, this.changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always uses kind 2. Its parameter order, with the flag before the text,
     * matches `SelectRadioItem`.
     */
    public ComposableItemInvoker(Modifier modifier, boolean flag, String str, int changedFlags, int changedFlags2) {
        this.kind = 2;
        this.modifier = modifier;
        this.flag = flag;
        this.text = str;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
