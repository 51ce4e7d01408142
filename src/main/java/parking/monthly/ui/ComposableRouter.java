/*
 * Function2 that sends a composable call to one of thirty static content functions, picked by the
 * $$routeIndex given at construction. None of them takes captured state, so one class serves every
 * one of these stateless slots. Each target gets only the call's Composer and changed flags, and
 * its result is returned as is.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableRouter implements Function2 {
    /**
     * Fixed for each instance. A value from 0 to 28 picks a named case; any other value falls to
     * the default.
     */
    public final int $$routeIndex;

    public ComposableRouter(int i) {
        super();
        this.$$routeIndex = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int routeIndex = this.$$routeIndex;
        Composer composer = (Composer) composerObject;
        // Unboxing, so a null changed value throws NullPointerException.
        int intValue = (Integer) changedObject;
        switch (routeIndex) {
            // 0 to 3 are the billing pieces: total, discount, prorated and plan breakdown.
            case 0:
                return ParkingMonthlyBillingSingletons.totalContent(composer, intValue);
            case 1:
                return ParkingMonthlyBillingSingletons.discountBreakdownContent(composer, intValue);
            case 2:
                return ParkingMonthlyBillingSingletons.proratedBreakdownContent(composer, intValue);
            case 3:
                return ParkingMonthlyBillingSingletons.planBreakdownContent(composer, intValue);
            // 4 is the cancellation placeholder text; 5 and 6 are the cancellation success toolbar
            // and scaffold.
            case 4:
                return CancellationComposables.placeholderText(composer, intValue);
            case 5:
                return CancellationSuccessComposables.toolbarContent(composer, intValue);
            case 6:
                return CancellationSuccessComposables.scaffoldContent(composer, intValue);
            // 7 to 13 are the monthly parking scaffolds, toolbars, titles and vehicles section.
            case 7:
                return ParkingMonthlyComposables.invokeTitledScaffold(composer, intValue);
            case 8:
                return ParkingMonthlyComposables.invokeToolbarTitle(composer, intValue);
            case 9:
                return ParkingMonthlyComposables.invokeVehiclesSection(composer, intValue);
            case 10:
                return ParkingMonthlyComposables.invokeScaffoldWithCard(composer, intValue);
            case 11:
                return ParkingMonthlyComposables.invokePlanAndPaymentToolbar(composer, intValue);
            case 12:
                return ParkingMonthlyComposables.invokeScaffoldWithPlanToolbar(composer, intValue);
            case 13:
                return ParkingMonthlyComposables.invokeTopBarTitle(composer, intValue);
            // 14 to 18 are the info screen sections: benefits, plan, payment, vehicle and status.
            case 14:
                return ParkingMonthlyInfoComposables.benefitsContent(composer, intValue);
            case 15:
                return ParkingMonthlyInfoComposables.planInfoContent(composer, intValue);
            case 16:
                return ParkingMonthlyInfoComposables.paymentInfoContent(composer, intValue);
            case 17:
                return ParkingMonthlyInfoComposables.vehicleInfoContent(composer, intValue);
            case 18:
                return ParkingMonthlyInfoComposables.statusInfoContent(composer, intValue);
            // 19 and 20 are the dashboard toolbar and empty state; 21 and 22 are the success
            // toolbar and scaffold.
            case 19:
                return MonthlyDashboardSingletons.toolBarContent(composer, intValue);
            case 20:
                return MonthlyDashboardSingletons.emptyStateContent(composer, intValue);
            case 21:
                return ParkingMonthlySuccessSingletons.toolBarContent(composer, intValue);
            case 22:
                return ParkingMonthlySuccessSingletons.scaffoldContent(composer, intValue);
            // 23 and 24 are onboarding content; 25 is the payment history confirmation sheet.
            case 23:
                return ParkingMonthlyOnboardingSingletons.titleToolBarContent(composer, intValue);
            case 24:
                return ParkingMonthlyOnboardingSingletons.scaffoldContent(composer, intValue);
            case 25:
                return PaymentHistorySingletons.confirmationSheetContent(composer, intValue);
            // 26 and 27 are the PaddingValuesHeader header, plain and padded; 28 is the car
            // selection's pending issues.
            case 26:
                return PaddingValuesHeader.headerContent(composer, intValue);
            case 27:
                return PaddingValuesHeader.paddedHeaderContent(composer, intValue);
            case 28:
                return ParkingMonthlySelectCarSingletonsKt.invokePendingIssuesContent(composer, intValue);
            // The default catches 29 and every out-of-range value, so a wrong index draws the plan
            // selection toolbar instead of failing.
            default:
                return ParkingPlanComposables.selectPlanToolbarAtTopContent(composer, intValue);
        }
    }
}
