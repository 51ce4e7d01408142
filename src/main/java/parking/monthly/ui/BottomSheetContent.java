/*
 * Re-invokes one of three composables with the arguments captured at construction, chosen by
 * variant: 0 renders the payment-error bottom sheet, 1 renders the confirmation bottom sheet, and
 * any other value renders the transparent toolbar. Each call gets the composer passed to invoke,
 * the captured defaults mask, and the captured changed flags with their lowest bit set, and invoke
 * returns Unit.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui3.ComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContent implements Function2 {
    // Which of the merged lambda bodies this instance runs
    public final int variant;
    public final String primaryText;
    public final String secondaryText;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final int changed;
    public final int defaults;

    /**
     * The caller picks the variant here. Values other than 0 and 1 fall through to the toolbar
     * branch.
     */
    public BottomSheetContent(String primaryText, String secondaryText, Function0 onDismiss, Function0 onConfirm, int changed, int defaults, int variant) {
        this.variant = variant;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int defaults = this.defaults;
        int changed = this.changed;
        Function0 onConfirm = this.onConfirm;
        Composer composer = (Composer) obj;
        Function0 onDismiss = this.onDismiss;
        String primaryText = this.primaryText;
        // Every branch casts and unboxes the Integer second argument but drops its value, so a
        // null or non-Integer argument fails before any composable runs.
        switch (variant) {
            case 0:
                ((Integer) obj2).intValue();
                // ORing 1 keeps the other bits, so captured flags of 6 become 7 and flags already
                // at 7 stay 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MonthlyMigrationScreens.PaymentErrorBottomSheet(primaryText, this.secondaryText, onDismiss, onConfirm, composer, updateChangedFlags, defaults);
                break;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ConfirmationSheets.ConfirmationBottomSheet(primaryText, this.secondaryText, onDismiss, onConfirm, composer, updateChangedFlags2, defaults);
                break;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The toolbar takes the dismiss callback second and the secondary text third,
                // which is the reverse of the two bottom-sheet calls.
                ComponentsKt.TransparentToolBar(primaryText, onDismiss, this.secondaryText, onConfirm, composer, updateChangedFlags3, defaults);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes the variant at 2 and takes its arguments in the toolbar's own order, so objects built
     * here can only reach the toolbar branch.
     */
    public BottomSheetContent(String primaryText, Function0 onDismiss, String secondaryText, Function0 onConfirm, int changed, int defaults) {
        this.variant = 2;
        this.primaryText = primaryText;
        this.onDismiss = onDismiss;
        this.secondaryText = secondaryText;
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.defaults = defaults;
    }
}
