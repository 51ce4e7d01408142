/*
 * Dispatches one three-argument composable body per kind to static content methods from several
 * packages, forwarding a scope or padding value, a Composer and a changed mask. Because it
 * captures no state besides kind, one instance per kind can be shared. The expected type of the
 * first argument depends on kind, so caller and kind must agree.
 */
package parking.monthly.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.checkprice.CheckPriceSingletons;
import app.checkprice.CheckPriceListSingletons;
import app.debits.ui.ComposableFunctionAdapter;
import app.debits.ui.ComposeBadgeContent;
import app.debits.ui.LicensingComposables;
import app.actions.ComposeHeaderContent;
import app.ui3.ComposeDialogContent;
import app.ui3.ComposeToolbarContent;
import app.ui3.DashboardComposables;
import app.ui3.BoxContentSingletons;
import app.activity.action.ButtonContent;
import app.activity.action.ComposeFooterContent;
import app.activity.action.ActionListSingletons;
import app.tag.ui.TagFormComposables;

import kotlin.jvm.functions.Function3;

public final class ScopeLambdaDispatcher implements Function3 {
   /**
    * Values 0 to 28 select the listed targets; anything else reaches
    * TagFormComposables.buttonContent.
    */
   public final int kind;

   public ScopeLambdaDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      // Each cast happens before the call, so a mismatched first argument, for example a RowScope
      // given to kind 2, fails with ClassCastException instead of reaching the content method.
      switch (this.kind) {
         case 0:
            // Kinds 0, 1, 4, 7 and 16 expect PaddingValues as the first argument.
            return ParkingMonthlySuccessSingletons.content((PaddingValues) p1, (Composer) p2, (Integer) p3);
         case 1:
            return ParkingMonthlyOnboardingSingletons.content((PaddingValues) p1, (Composer) p2, (Integer) p3);
         case 2:
            // Kinds 2 and 3 are two separate spacer items from the same payment history holder,
            // and both expect a LazyItemScope.
            return PaymentHistorySingletons.firstSpacerContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 3:
            return PaymentHistorySingletons.secondSpacerContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 4:
            return PaddingValuesHeader.paddingContent((PaddingValues) p1, (Composer) p2, (Integer) p3);
         case 5:
            // Kinds 5 and 6 come from one holder but need different scopes: an item scope for 5, a
            // row scope for 6.
            return ParkingMonthlySelectCarSingletonsKt.invokeItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 6:
            return ParkingMonthlySelectCarSingletonsKt.invokeButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
         case 7:
            return ParkingPlanComposables.scaffoldContentAlertContent((PaddingValues) p1, (Composer) p2, (Integer) p3);
         case 8:
            return CheckPriceSingletons.itemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 9:
            return CheckPriceListSingletons.itemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 10:
            return ComposableFunctionAdapter.itemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 11:
            return ComposeBadgeContent.itemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 12:
            return LicensingComposables.emptyItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 13:
            return LicensingComposables.processingItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 14:
            return ComposeHeaderContent.headerItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 15:
            return ComposeHeaderContent.footerItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 16:
            return ComposeToolbarContent.scaffoldContent((PaddingValues) p1, (Composer) p2, (Integer) p3);
         case 17:
            // Kinds 17 and 18 fill a dialog's confirm and dismiss buttons, each in a RowScope.
            return ComposeDialogContent.confirmButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
         case 18:
            return ComposeDialogContent.dismissButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
         case 19:
            // Kind 19 is the only one taking an AnimatedVisibilityScope, and kinds 20 and 21 are
            // the only BoxScope targets.
            return DashboardComposables.animatedContent((AnimatedVisibilityScope) p1, (Composer) p2, (Integer) p3);
         case 20:
            return BoxContentSingletons.overlayContent((BoxScope) p1, (Composer) p2, (Integer) p3);
         case 21:
            return BoxContentSingletons.boxContent((BoxScope) p1, (Composer) p2, (Integer) p3);
         case 22:
            return ButtonContent.rowContent((RowScope) p1, (Composer) p2, (Integer) p3);
         case 23:
            // Kinds 23 to 25 are the primary, secondary and tertiary footer buttons, all taking a
            // RowScope.
            return ComposeFooterContent.primaryButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
         case 24:
            return ComposeFooterContent.secondaryButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
         case 25:
            return ComposeFooterContent.tertiaryButtonContent((RowScope) p1, (Composer) p2, (Integer) p3);
         case 26:
            return ActionListSingletons.itemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 27:
            // Kinds 27, 28 and the default all go to TagFormComposables, and the default is the
            // only catch-all, taking a RowScope.
            return TagFormComposables.headerItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         case 28:
            return TagFormComposables.footerItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
         default:
            return TagFormComposables.buttonContent((RowScope) p1, (Composer) p2, (Integer) p3);
      }
   }
}
