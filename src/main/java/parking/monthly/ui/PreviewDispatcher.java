/*
 * Sends a composer to one of thirty branches, chosen by variant, each rendering a parameterless
 * preview or sample composable from across the app's UI packages. Variants 0 to 28 have their own
 * branches, and every other value renders the text preview. Most branches drop the Integer
 * argument, set the lowest bit of the captured changed flags, pass them through updateChangedFlags
 * and return Unit. Three branches differ: 16 and 17 pass the raw flags and the Integer to helpers
 * and return the helpers' results, and 28 passes only the raw flags.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checkprice.CheckPriceActivityKt;
import app.ui.list.ParkingMonthlyComponentsKt;
import app.debits.ui.DebitsUiKt;
import app.debits.ui.IpvaComponentsKt;
import app.ui3.AndroidViewLegacyKt;
import app.ui3.BaseScreens;
import app.ui3.BottomSheetScreens;
import app.ui3.ButtonsCompose;
import app.ui3.ComponentsKt;
import app.ui3.DashboardComposeKt;
import app.ui3.DevelopmentComposeKt;
import app.ui3.ItemsUIKt;
import app.ui3.NotificationAlerts;
import app.ui3.SelectorsUI;
import app.ui3.SlideToUnlockPreview;
import app.ui3.TextComposeKt;
import app.actions.RegularizeComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewDispatcher implements Function2 {
    // Which of the merged lambda bodies this instance runs
    public final int variant;
    /**
     * These are the flags captured from the enclosing call. Most branches OR 1 into them, so a
     * captured 0 reaches updateChangedFlags as 1.
     */
    public final int changed;

    /**
     * The constructor takes the flags first and the variant second, the reverse of the field order
     * above.
     */
    public PreviewDispatcher(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int changed = this.changed;
        Composer composer = (Composer) obj;
        // Each ordinary branch unboxes the second argument before its call, so a null or
        // non-Integer value throws there even though the value is never used.
        switch (variant) {
            case 0:
                ((Integer) obj2).intValue();
                // For example, captured changed 2 becomes 2|1 = 3 before updateChangedFlags
                // adjusts it for the preview call.
                MonthlySelectPlanScreens.ParkingMonthlySelectPlanPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
                ((Integer) obj2).intValue();
                CheckPriceActivityKt.CheckPricePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 2:
                ((Integer) obj2).intValue();
                DebitsUiKt.DebitsUIPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 3:
                ((Integer) obj2).intValue();
                IpvaComponentsKt.VehicleNewIpvaPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 4:
                ((Integer) obj2).intValue();
                // Each flag-adjusting branch repeats the same updateChangedFlags(changed | 1)
                // expression, so changing the flag rule means editing every one of these cases.
                ParkingMonthlyComponentsKt.ComplementBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 5:
                ((Integer) obj2).intValue();
                RegularizeComposables.RegularizeScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 6:
                ((Integer) obj2).intValue();
                AndroidViewLegacyKt.LoadingView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 7:
                ((Integer) obj2).intValue();
                AndroidViewLegacyKt.LoadingView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 8:
                ((Integer) obj2).intValue();
                BaseScreens.BaseScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 9:
                ((Integer) obj2).intValue();
                BottomSheetScreens.BottomSheetComposePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 10:
                ((Integer) obj2).intValue();
                BottomSheetScreens.BottomSheetBalanceValue(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 11:
                ((Integer) obj2).intValue();
                ButtonsCompose.ButtonsComposePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 12:
                ((Integer) obj2).intValue();
                ComponentsKt.ComponentsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 13:
                ((Integer) obj2).intValue();
                // This branch renders the payment-processing box itself, with the same adjusted
                // flags and call shape as the preview branches.
                ComponentsKt.PaymentProcessingBox(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 14:
                ((Integer) obj2).intValue();
                ComponentsKt.DrawerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 15:
                ((Integer) obj2).intValue();
                DashboardComposeKt.DashboardComposePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 16:
                // Here the raw captured flags go first, and the Integer argument is read and
                // forwarded rather than dropped. The helper's return value, not Unit, becomes the
                // result.
                return DevelopmentComposeKt.composeTextFieldLeadingIcon(changed, composer, ((Integer) obj2).intValue());
            case 17:
                // This branch has the same shape as variant 16: raw flags, composer, and the
                // unboxed Integer, returning whatever the helper returns.
                return DevelopmentComposeKt.basicTextFieldEyeIcon(changed, composer, ((Integer) obj2).intValue());
            case 18:
                ((Integer) obj2).intValue();
                DevelopmentComposeKt.DevelopmentComposePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 19:
                ((Integer) obj2).intValue();
                ItemsUIKt.ItemsComposePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 20:
                ((Integer) obj2).intValue();
                // Variants 20 to 26 each call a separate notification-alert preview, all with
                // identical flag handling.
                NotificationAlerts.PaymentMessageBoxPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 21:
                ((Integer) obj2).intValue();
                NotificationAlerts.CardStatusAlertPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 22:
                ((Integer) obj2).intValue();
                NotificationAlerts.CardStatusAlertForInfoCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 23:
                ((Integer) obj2).intValue();
                NotificationAlerts.TagStatusPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 24:
                ((Integer) obj2).intValue();
                NotificationAlerts.MessageBoxStatusAlertPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 25:
                ((Integer) obj2).intValue();
                NotificationAlerts.StatusInformationAlertPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 26:
                ((Integer) obj2).intValue();
                NotificationAlerts.ToastInLinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 27:
                ((Integer) obj2).intValue();
                SelectorsUI.SelectorsUIPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 28:
                // This is the only branch that never reads the second argument, so no cast of it
                // can fail here. It passes the flags without setting the low bit and returns the
                // helper's result.
                return SlideToUnlockPreview.previewWithUpdatedFlags(composer, changed);
            // Catches every variant outside 0 to 28, both negatives and values above 28, and
            // renders the text preview.
            default:
                ((Integer) obj2).intValue();
                TextComposeKt.TextComposePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        // Every branch that breaks out of the switch reaches this return, while the three branches
        // that return directly skip it.
        return Unit.INSTANCE;
    }
}
