/*
 * Re-invokes one of thirty composables that take only a Composer and a changed mask, mostly
 * preview functions, chosen by kind. Both call-time arguments are cast once before the switch, so
 * a wrong type fails before any branch runs. For kinds 0 to 28 the stored mask is forced and
 * adjusted by updateChangedFlags, the target is called and Unit is returned. The default branch
 * instead passes the raw mask and the incoming integer to a helper and returns its result.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.account.view.AccountUserViewKt;
import app.account.view.OtpInputComponents;
import app.dashboard.compose.DashboardInsurerWidgetLargeKt;
import app.dashboard.compose.DashboardStackLargeKt;
import app.dashboard.compose.DashboardWidgetLargeKt;
import app.help.HelpCenterComposables;
import app.insurer.ui.ComposableSection;
import app.insurer.ui.InsuranceComposables;
import app.insurer.ui.InsuranceQuoteComposables;
import app.insurer.ui.InsurerInformLandingKt;
import app.insurer.ui.InsurerQuoteChatRequestedKt;
import app.insurer.ui.InsurerVehicleModelDetailKt;
import app.insurer.ui.QuoteResultDetailUi;
import app.ui.parking.ElectricRechargeListView;
import app.ui.parking.HeaderTaxesDashboardKt;
import app.ui.parking.ParkingPlaceComposables;
import app.ui.screens.HiredAssistanceScreenKt;
import app.ui.screens.InsuranceUi;
import app.ui.screens.InsurerDashboardUI;
import app.ui.screens.InsurerSavedUiKt;
import app.ui.screens.ServicesDetailComposables;
import app.ui.state.FormContentKt;
import app.vehicle.selection.VehicleBottomSheetViewKt;
import app.vehicle.selection.VehicleViewKt;

import map.MapComposables;

import io.intercom.android.sdk.helpcenter.articles.ReactionsComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for parameterless composables, mostly previews; kind selects which one.
public final class PreviewDispatcher implements Function2 {
    /**
     * Chooses the target. Values 0 to 28 are explicit, and any other value, negative ones
     * included, falls to the reactions helper in the default branch.
     */
    public final int kind;
    /**
     * Changed mask captured at construction. It is never modified, so repeated invocations derive
     * identical flags.
     */
    public final int changed;

    /**
     * Takes only the mask and the kind, since no target here receives a modifier, text or
     * callback.
     */
    public PreviewDispatcher(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Copies kind into a local before the switch. The field is final, so the copy always reads
        // the same value.
        int kind = this.kind;
        Composer composer = (Composer) o;
        // Cast but not yet unboxed. Every branch unboxes it, so a null second argument throws in
        // whichever branch runs.
        Integer integer = (Integer) o1;
        switch (kind) {
            case 0:
                // The unboxed value is discarded, and its only effect is the null check.
                integer.intValue();
                // The expression changed | 1 sets the low bit that Compose reads as a forced call,
                // so with changed 0 the mask given to updateChangedFlags is 1. Every case from 0
                // to 28 repeats this computation from the same field.
                FuelingLoadingKt.FuelingAnimationErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                integer.intValue();
                FuelingLoadingKt.FuelingAnimationPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                integer.intValue();
                // Kinds 2 to 4 reach parking composables. Each target receives the Composer given
                // to invoke, never a new one.
                ElectricRechargeListView.ElectricRechargeListViewPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 3:
                integer.intValue();
                HeaderTaxesDashboardKt.HeaderTaxesPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 4:
                integer.intValue();
                ParkingPlaceComposables.ParkingPlaceItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 5:
                integer.intValue();
                // Cases 5 and 6 call two different previews in the same help-center class, so
                // swapping their kind values swaps which preview is shown.
                HelpCenterComposables.HelpCenterPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 6:
                integer.intValue();
                HelpCenterComposables.HelpCenterGeneralPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 7:
                integer.intValue();
                AccountUserViewKt.AccountUserPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 8:
                integer.intValue();
                OtpInputComponents.OTPInputTextFieldsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 9:
                integer.intValue();
                // Kinds 9 to 11 reach three dashboard widget previews, each in its own class, with
                // the same forced mask.
                DashboardInsurerWidgetLargeKt.StackInsurerWidgetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 10:
                integer.intValue();
                DashboardStackLargeKt.StackLargePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 11:
                integer.intValue();
                DashboardWidgetLargeKt.StackWidgetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 12:
                integer.intValue();
                // Kinds 12 to 18 all reach insurer screens. Each case returns Unit whatever the
                // target does.
                InsurerInformLandingKt.InsurerInformLandingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 13:
                integer.intValue();
                InsurerQuoteChatRequestedKt.InsurerQuoteChatRequestedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 14:
                integer.intValue();
                InsuranceQuoteComposables.InsuranceQuoteCreatePortoCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 15:
                integer.intValue();
                ComposableSection.InsurerQuoteDirectDebitPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 16:
                integer.intValue();
                InsuranceComposables.InsuranceQuotePortoCardMoreInfoPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 17:
                integer.intValue();
                QuoteResultDetailUi.InsurerQuoteResultDetailPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 18:
                integer.intValue();
                InsurerVehicleModelDetailKt.InsurerVehicleModelDetailPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 19:
                integer.intValue();
                // Kinds 19 and 20 reach functions not named as previews, but they take the same
                // Composer and mask and are dispatched the same way.
                MapComposables.MapClickListenerUpdater(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 20:
                integer.intValue();
                VehicleBottomSheetViewKt.VehicleBottomSheetScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 21:
                integer.intValue();
                VehicleViewKt.VehicleRegisterPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 22:
                integer.intValue();
                VehicleViewKt.VehicleEditRegisterPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 23:
                integer.intValue();
                HiredAssistanceScreenKt.HiredAssistanceScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 24:
                integer.intValue();
                InsuranceUi.InsuranceListPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 25:
                integer.intValue();
                InsurerDashboardUI.InsurerDashboardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 26:
                integer.intValue();
                InsurerSavedUiKt.InsurerSavedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 27:
                integer.intValue();
                ServicesDetailComposables.ServicesDetailScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 28:
                integer.intValue();
                FormContentKt.ScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                // Auto-unboxing here throws NullPointerException on a null argument, just as
                // intValue does in the other branches.
                int intValue = integer;
                // The raw mask, not the forced one, goes to the helper along with the incoming
                // integer, and its result is returned in place of Unit. Kind 29, for example, ends
                // up here.
                return ReactionsComponentKt.d(changed, composer, intValue);
        }
    }
}
