/*
 * Compose restart lambda that calls one of five composables, chosen by kind, each taking a title,
 * a Function0 and two flag words. The composer and changed flags come in through invoke. The
 * title, callback and both flag words are captured at construction and passed through unchanged,
 * except that the force bit is set on flags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.activity.action.ZalreLorStatementKt;
import app.form.input.ParkingAccessComponentsKt;
import parking.monthly.ui.MonthlyParkingScreens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final String title;
    public final Function0 content;
    public final int flags;
    public final int kind;
    public final int otherFlags;

    /**
     * Argument order differs from field order: kind comes last, after otherFlags.
     */
    public ComposableContentWrapper(String title, Function0 content, int flags, int otherFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        Integer n2 = (Integer) o1;
        switch (kind) {
            case 0:
                // The boxed Integer argument is only unboxed, so a null value throws
                // NullPointerException; the flags actually passed come from the captured field.
                n2.intValue();
                // ORing 1 into the changed flags sets the force bit, so the restarted composable
                // recomposes instead of skipping; every other branch repeats this pattern.
                ChangeEmailSuccessContent.ChangeEmailSuccess(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), otherFlags);
                return Unit.INSTANCE;
            case 1:
                n2.intValue();
                ParkingAccessComponentsKt.ParkingAccessStickyHeader(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), otherFlags);
                return Unit.INSTANCE;
            case 2:
                n2.intValue();
                MonthlyParkingScreens2.EmptyStateCard(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), otherFlags);
                return Unit.INSTANCE;
            case 3:
                n2.intValue();
                ZalreLorStatementKt.HeaderFilter(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), otherFlags);
                return Unit.INSTANCE;
            default:
                n2.intValue();
                ZalreLorStatementKt.StickyHeaderItem(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), otherFlags);
                return Unit.INSTANCE;
        }
    }
}
