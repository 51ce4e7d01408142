/*
 * Maps a single integer id to one of thirty composable bodies that take only a composer and change
 * flags. Ids 0 to 28 each select one target. Every other id, including negatives and values above
 * 29, goes to the additional-fee content. Callers and these cases must agree on the numbering,
 * because inserting or reordering a case changes what an existing id shows.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import app.club.ui.ClubDashboardSingletons;

import app.form.input.ClubContent;

import app.magazine.MagazineArticleSingletons;
import app.magazine.MagazineHomeSingletons;
import app.magazine.MagazineSearchResultSingletons;

import app.parking.access.ParkingAccessCheckoutSingletons;
import app.parking.access.ParkingAccessDashboardSingletons;
import app.parking.access.ParkingAccessStatementComposables;

import app.screens.ScreenContentA;
import app.screens.ScreenContentB;
import app.screens.ScreenContentC;

import kotlin.jvm.functions.Function2;

import parking.monthly.ui.ParkingMonthlyBillingSingletons;

public final class ComposableDispatcher implements Function2 {

    /**
     * Fixed at construction and read on every call to pick the target.
     */
    public final int id;

    public ComposableDispatcher(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the switch, so every target receives the same composer
        // and unboxed flags. A non-Integer second argument fails here, whatever the id.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The cases are grouped by area: 0-10 go to this package, 11-13 to magazine toolbar
        // images, 14-16 to generic screens, 17-22 to parking access, 23-24 to club, and 25 onward
        // to monthly parking billing.
        switch (this.id) {
            case 0:
                return BookingDateLambdas.toolbarContent(composer, intValue);
            case 1:
                return BookingComposeLambdas.mainContent(composer, intValue);
            case 2:
                return BookingComposeLambdas.secondaryContent(composer, intValue);
            case 3:
                return BookingFeatureLambdas.toolbarContent(composer, intValue);
            case 4:
                return HeaderContent.titleContent(composer, intValue);
            case 5:
                return HeaderContent.subtitleContent(composer, intValue);
            case 6:
                return BookingUserComposables.emptyContent(composer, intValue);
            case 7:
                return BookingUserComposables.screenContent(composer, intValue);
            case 8:
                return ActionContent.primaryActionContent(composer, intValue);
            case 9:
                return ActionContent.secondaryActionContent(composer, intValue);
            case 10:
                return ActionContent.tertiaryActionContent(composer, intValue);
            case 11:
                return MagazineArticleSingletons.toolbarImageContent(composer, intValue);
            case 12:
                return MagazineHomeSingletons.toolbarImageContent(composer, intValue);
            case 13:
                return MagazineSearchResultSingletons.renderToolbarImage(composer, intValue);
            case 14:
                return ScreenContentA.content(composer, intValue);
            case 15:
                return ScreenContentB.content(composer, intValue);
            case 16:
                return ScreenContentC.content(composer, intValue);
            case 17:
                return ParkingAccessCheckoutSingletons.toolBarContent(composer, intValue);
            case 18:
                return ParkingAccessCheckoutSingletons.scaffoldContent(composer, intValue);
            case 19:
                return ParkingAccessDashboardSingletons.dashboardToolBarContent(composer, intValue);
            case 20:
                return ParkingAccessDashboardSingletons.dashboardScaffoldContent(composer, intValue);
            case 21:
                return ParkingAccessStatementComposables.helpSection(composer, intValue);
            case 22:
                return ParkingAccessStatementComposables.scaffoldContent(composer, intValue);
            case 23:
                return ClubDashboardSingletons.dashboardPreview(composer, intValue);
            case 24:
                return ClubContent.content(composer, intValue);
            case 25:
                return ParkingMonthlyBillingSingletons.day1Content(composer, intValue);
            case 26:
                return ParkingMonthlyBillingSingletons.day5Content(composer, intValue);
            case 27:
                return ParkingMonthlyBillingSingletons.planValueContent(composer, intValue);
            case 28:
                return ParkingMonthlyBillingSingletons.discountContent(composer, intValue);
            // Catches 29 and every id outside 0-28, so an unexpected id shows the additional-fee
            // content rather than failing.
            default:
                return ParkingMonthlyBillingSingletons.additionalFeeContent(composer, intValue);
        }
    }
}
