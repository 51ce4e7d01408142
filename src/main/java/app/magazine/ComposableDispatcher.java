/*
 * Sends a three-argument composable call to one of thirty fixed content functions, chosen by the
 * integer given at construction. The functions cover magazine, booking, parking access, club and
 * monthly-parking screens. Each call passes the scope, the Composer and an Integer of change flags
 * straight through, and returns whatever the target returns. The first argument is a
 * LazyItemScope, LazyGridItemScope, PaddingValues or RowScope, depending on the kind. A kind
 * paired with the wrong scope type therefore fails with a ClassCastException only when the
 * function is invoked.
 */
package app.magazine;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import app.booking.calendar.BookingTicketSingletons;
import app.club.ui.ClubDashboardSingletons;
import app.club.ui.ClubDetailsSingletons;
import app.club.ui.ClubThankYouSingletons;
import app.parking.access.ParkingAccessCheckoutSingletons;
import app.parking.access.ParkingAccessDashboardSingletons;
import app.parking.access.ParkingAccessStatementComposables;
import parking.monthly.ui.CancellationComposables;
import parking.monthly.ui.CancellationSuccessComposables;
import parking.monthly.ui.ParkingMonthlyComposables;

import kotlin.jvm.functions.Function3;

// Shared composable lambda; the kind selects which screen's content is rendered.
public final class ComposableDispatcher implements Function3 {
    /**
     * Fixed for each instance. Values 0 to 28 each name one target directly, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int kind;

    /**
     * The kind is not range-checked here. An out-of-range value only shows up later, as the
     * default secondary-button row.
     */
    public ComposableDispatcher(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments are cast without any check, so a caller must pair each kind with the scope
        // its target expects. For example, kind 7 casts obj to PaddingValues, so passing a
        // LazyItemScope with kind 7 throws.
        switch (this.kind) {
            case 0:
                return MagazineArticleSingletons.headerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return MagazineArticleSingletons.dividerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return MagazineArticleSingletons.footerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                // Kinds 3 and 4 are the only ones whose targets take a LazyGridItemScope. Every
                // other lazy item here uses LazyItemScope.
                return MagazineHomeSingletons.editorialDividerSpanContent((LazyGridItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return MagazineHomeSingletons.feedSpanContent((LazyGridItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return MagazineHomeSingletons.headerItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return MagazineHomeSingletons.spacerItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                // Kinds 7, 8, 11, 14, 16, 22 and 24 to 26 take PaddingValues, so they are
                // whole-screen bodies placed inside padding.
                return MagazineHomeSingletons.editorialFeedContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return MagazineSearchResultSingletons.renderSearchResultPreview((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return BookingTicketSingletons.titleItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return BookingTicketSingletons.spacerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return ParkingAccessCheckoutSingletons.checkoutContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return ParkingAccessDashboardSingletons.dashboardItemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return ParkingAccessDashboardSingletons.dashboardRowContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return ParkingAccessDashboardSingletons.dashboardContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return ParkingAccessStatementComposables.bottomSpacerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return ParkingAccessStatementComposables.listContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                // Kinds 17 to 20, kind 23 and the default branch take a RowScope. Their content is
                // therefore emitted inside a row.
                return ClubDashboardSingletons.seeDiscountsText((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return ClubDashboardSingletons.buttonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return ClubDetailsSingletons.buttonContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return ClubThankYouSingletons.content((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return CancellationComposables.itemContent((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return CancellationSuccessComposables.contentWithPadding((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 23:
                return ParkingMonthlyComposables.buttonRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 24:
                return ParkingMonthlyComposables.screenContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 25:
                return ParkingMonthlyComposables.detailsContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 26:
                return ParkingMonthlyComposables.summaryContent((PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 27:
                return ParkingMonthlyComposables.headerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 28:
                return ParkingMonthlyComposables.footerItem((LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            // Any kind above 28 lands here. A new target therefore needs its own case before
            // default, or it would render this row instead.
            default:
                return ParkingMonthlyComposables.secondaryButtonRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
