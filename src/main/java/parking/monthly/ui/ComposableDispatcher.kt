/*
 * Routes one two-argument function object to one of many content functions, chosen by the integer
 * selector fixed at construction. For most selectors, the first argument is cast to a Compose
 * Composer and the second to Int, and the call's result is returned. Selectors 27 and 28 produce
 * swipe thresholds instead, and 9 does nothing. The casts are not checked against the selector, so
 * arguments of another type throw ClassCastException at the cast.
 */
package parking.monthly.ui

import androidx.compose.material.FractionalThreshold
import androidx.compose.runtime.Composer
import components.ComponentsPreviews
import app.ui3.ComposeButtonContent
import app.ui3.ComposeDialogContent
import app.ui3.ComposeFormContent
import app.ui3.ComposeIconContent
import app.ui3.ComposeListItemContent
import app.ui3.ComposeSheetContent
import app.ui3.ComposeToolbarContent
import app.ui3.DashboardComposables
import app.ui3.SwipeAnchor
import app.debits.ui.ComposeBadgeContent
import debits.IpvaListPreviews
import app.ui.list.ComposeStatusContent
import orders.MonthlyOrderComposables
import renewal.RenewProductsFinishedFragmentComposables

/**
 * The selector is the only state, so an instance always dispatches to the same target; each target
 * needs its own instance.
 */
class ComposableDispatcher(
    val selector: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Selectors outside 0 to 28, negative ones included, do not fail; they fall through to the
     * else branch and render the renewal item info.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (selector) {
            0 -> SelectPlanComposables.selectPlanToolbarInnerContent(p1 as Composer, p2 as Int)
            1 -> SelectPlanComposables.selectPlanToolbarContent(p1 as Composer, p2 as Int)
            2 -> SelectPlanComposables.selectPlanToolbarOuterContent(p1 as Composer, p2 as Int)
            3 -> SelectPlanComposables.selectPlanToolbarFooterBodyContent(p1 as Composer, p2 as Int)
            4 -> SelectPlanComposables.selectPlanToolbarFooterContent(p1 as Composer, p2 as Int)
            5 -> ComposeBadgeContent.badgeContent(p1 as Composer, p2 as Int)
            6 -> IpvaListPreviews.VehicleNewIpvaListPreview(p1 as Composer, p2 as Int)
            7 -> MonthlyOrderComposables.orderContent(p1 as Composer, p2 as Int)
            8 -> ComposeStatusContent.statusContent(p1 as Composer, p2 as Int)
            // (String, RegularizationItem) callback that does nothing
            9 -> Unit
            10 -> ComponentsPreviews.componentsPreview(p1 as Composer, p2 as Int)
            11 -> ComponentsPreviews.componentsPreviewInner(p1 as Composer, p2 as Int)
            12 -> ComposeToolbarContent.toolbarContent(p1 as Composer, p2 as Int)
            13 -> ComposeToolbarContent.toolbarTitleContent(p1 as Composer, p2 as Int)
            14 -> ComposeDialogContent.dialogContent(p1 as Composer, p2 as Int)
            15 -> ComposeButtonContent.outlinedButtonContent(p1 as Composer, p2 as Int)
            16 -> ComposeButtonContent.buttonContent(p1 as Composer, p2 as Int)
            17 -> ComposeListItemContent.listItemContent(p1 as Composer, p2 as Int)
            18 -> DashboardComposables.dashboardContent(p1 as Composer, p2 as Int)
            19 -> ComposeIconContent.iconContent(p1 as Composer, p2 as Int)
            20 -> ComposeIconContent.iconButtonContent(p1 as Composer, p2 as Int)
            21 -> ComposeIconContent.iconBadgeContent(p1 as Composer, p2 as Int)
            22 -> ComposeSheetContent.sheetContent(p1 as Composer, p2 as Int)
            23 -> ComposeSheetContent.sheetHeaderContent(p1 as Composer, p2 as Int)
            24 -> ComposeFormContent.formContent(p1 as Composer, p2 as Int)
            25 -> ComposeFormContent.formFieldContent(p1 as Composer, p2 as Int)
            26 -> ComposeFormContent.formActionsContent(p1 as Composer, p2 as Int)
            // Returns a new threshold of the same fraction on every call, ignoring both arguments.
            27 -> FractionalThreshold(0.3f)
            // Only p1 is read here, and it must be a SwipeAnchor; p2 is ignored. Every anchor
            // other than Start gets the else threshold.
            28 ->
                if ((p1 as SwipeAnchor) == SwipeAnchor.Start) {
                    FractionalThreshold(0.95f)
                } else {
                    FractionalThreshold(0.050000012f)
                }

            else ->
                RenewProductsFinishedFragmentComposables.renewProductsFinishedItemInfo(
                    p1 as Composer,
                    p2 as Int,
                )
        }
}
