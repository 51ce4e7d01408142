/*
 * Runs one Compose preview function per kind, passing on the Composer it is given together with
 * change flags captured at construction. Every branch has the same shape: the second argument is
 * unboxed as an Integer, the stored flags get their lowest bit set and go through
 * RecomposeScopeImplKt.updateChangedFlags, and Unit is returned. Kinds 0 to 28 are matched
 * explicitly, and the default covers 29 and any other value.
 */
package app.parking.access;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.club.ui.ClubeDashboardViewKt;
import app.club.ui.ClubeDetailsKt;
import app.club.ui.ClubeThankYouPreviews;

import app.form.input.ParkingAccessComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import parking.monthly.ui.CancellationScreens;
import parking.monthly.ui.MonthlyParkingContent;
import parking.monthly.ui.MonthlyParkingScreens;
import parking.monthly.ui.MonthlyParkingScreens2;
import parking.monthly.ui.ParkingMigrationSuccessScreens;
import parking.monthly.ui.ParkingMonthlyCancellationSuccessPreviews;
import parking.monthly.ui.ParkingMonthlyCredentialDetailsKt;
import parking.monthly.ui.ParkingMonthlyEnterAddressPreviews;
import parking.monthly.ui.ParkingMonthlyOnboardingScreen;
import parking.monthly.ui.ParkingMonthlyPaymentSuccessActivityKt;
import parking.monthly.ui.ParkingMonthlySelectCarKt;
import parking.monthly.ui.PaymentHistoryScreens;

public final class PreviewLambda implements Function2 {
    public final int kind;
    /**
     * Holds the flags value exactly as passed in; it is never modified, only combined with 1 at
     * each call.
     */
    public final int changedFlags;

    /**
     * Argument order matters: flags come first and kind last, so PreviewLambda(0, 5) stores flags
     * 0 and kind 5, which runs the form-input preview.
     */
    public PreviewLambda(int i, int i2) {
        this.kind = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // With changedFlags of 0, the value handed to updateChangedFlags is 1; with 6 it
                // is 7, and with 7 it stays 7 because the bit is already set.
                ParkingAccessCheckoutKt.ParkingAccessCheckoutPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds 0 and 1 use preview functions from this package, for the checkout and
            // dashboard screens.
            case 1:
                ((Integer) obj2).intValue();
                ParkingAccessDashboardKt.ParkingAccessDashboardPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds 2 to 4 come from the club UI package and kind 5 from the form input package.
            case 2:
                ((Integer) obj2).intValue();
                // Each preview receives only the Composer and the flags; no data is passed from
                // here.
                ClubeDashboardViewKt.ClubeDashboardViewPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                ClubeDetailsKt.ClubeDetailsViewPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                ClubeThankYouPreviews.ClubeThankYouViewPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                ParkingAccessComponentsKt.ParkingAccessComponentsPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds 6 to 29 all come from the monthly parking UI package, grouped by the class
            // that holds each preview.
            case 6:
                ((Integer) obj2).intValue();
                // Kinds 6 to 8 share CancellationScreens, and kind 9 uses its own success-preview
                // holder.
                CancellationScreens.ComplementBottomSheetPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                CancellationScreens.ParkingMonthlyCancellationPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                CancellationScreens.ConfirmCancellationPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                ParkingMonthlyCancellationSuccessPreviews.ParkingMonthlyCancellationSuccessPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds 10 to 12 share MonthlyParkingContent.
            case 10:
                ((Integer) obj2).intValue();
                MonthlyParkingContent.PaymentErrorBottomSheetPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                MonthlyParkingContent.ParkingMonthlyCardInfoPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                MonthlyParkingContent.ParkingMonthlyResumePreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds 13 to 15 run the same credential details preview in three variants: cancelled,
            // dark and light.
            case 13:
                ((Integer) obj2).intValue();
                ParkingMonthlyCredentialDetailsKt.ParkingMonthlyCredentialDetailsPreviewCancelled((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                ParkingMonthlyCredentialDetailsKt.ParkingMonthlyCredentialDetailsPreviewDark((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                ParkingMonthlyCredentialDetailsKt.ParkingMonthlyCredentialDetailsPreviewLight((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds 16 to 18 share MonthlyParkingScreens2, while kinds 26 to 28 and the default
            // use MonthlyParkingScreens; the two are distinct classes.
            case 16:
                ((Integer) obj2).intValue();
                MonthlyParkingScreens2.EmptyStateCardPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).intValue();
                MonthlyParkingScreens2.CredentialCardPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) obj2).intValue();
                MonthlyParkingScreens2.ParkingMonthlyDashboardPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).intValue();
                ParkingMonthlyEnterAddressPreviews.ParkingMonthlyEnterAddressActivityPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds 19 and 20, like kinds 24 and 25 further on, each use a holder class of their
            // own.
            case 20:
                ((Integer) obj2).intValue();
                ParkingMigrationSuccessScreens.ParkingMonthlyMigrationSuccessPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // This calls a function named ParkingAccessDashboardPreview, like kind 1, but on
            // ParkingMonthlyOnboardingScreen, so the two kinds run different functions.
            case 21:
                ((Integer) obj2).intValue();
                ParkingMonthlyOnboardingScreen.ParkingAccessDashboardPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds 22 and 23 share PaymentHistoryScreens.
            case 22:
                ((Integer) obj2).intValue();
                PaymentHistoryScreens.ConfirmationBottomSheetPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                ((Integer) obj2).intValue();
                PaymentHistoryScreens.PaymentHistoryPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) obj2).intValue();
                ParkingMonthlyPaymentSuccessActivityKt.ParkingMonthlyPaymentSuccessActivityPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) obj2).intValue();
                ParkingMonthlySelectCarKt.ParkingMonthlySelectCarActivityPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) obj2).intValue();
                MonthlyParkingScreens.RestrictedAccessScreenPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                ((Integer) obj2).intValue();
                MonthlyParkingScreens.CardStatusAlertPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                ((Integer) obj2).intValue();
                MonthlyParkingScreens.PlanReminderPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Reached by kind 29 and by any value outside 0 to 28, so an unmatched kind shows the
            // no-plans preview rather than failing.
            default:
                ((Integer) obj2).intValue();
                MonthlyParkingScreens.NoPlansInfoScreenPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
