/*
 * Adapts a family of three-argument composable content bodies to one Function3 class. Each
 * instance fixes a kind number at construction, and every invoke call forwards its arguments to
 * one static content function chosen by that number. The first argument is cast to the scope each
 * target expects: a lazy list item scope, a row scope or scaffold padding values. The second is
 * always cast to Composer and the third to Integer. The caller must pass the argument types that
 * match the kind it built, and each call returns whatever the chosen target returns.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import booking.ui.ActionContent;
import booking.ui.BookingCheckoutComposables;
import booking.ui.BookingComposeLambdas;
import booking.ui.BookingComposables;
import booking.ui.BookingDashboardSingletons;
import booking.ui.BookingDateLambdas;
import booking.ui.BookingFeatureLambdas;
import booking.ui.BookingUserComposables;

import app.magazine.MagazineArticleSingletons;

import kotlin.jvm.functions.Function3;

public final class ComposableLambdaBody implements Function3 {

    /**
     * Selects the target in invoke and cannot change after construction. Values 0 through 28 each
     * have their own case. Any other value, negative or above 28, goes to the default target.
     */
    public final int kind;

      public ComposableLambdaBody(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
          // The casts are checked at run time. For example, an instance of kind 8 handed a
          // LazyItemScope instead of a RowScope throws ClassCastException before any content
          // function runs. Kinds that take PaddingValues fail the same way when given a scope.
          switch (kind) {
              case 28:
                  // Kind 28 and the default branch both call into the same class, but through
                  // different functions, so the two produce different content.
                  return MagazineArticleSingletons.dividerSpacerContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 27:
                  return ActionContent.invokeContent((PaddingValues) p1, (Composer) p2, (Integer) p3);
              case 26:
                  return BookingUserComposables.spacerItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 25:
                  return BookingUserComposables.bookingItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 24:
                  return BookingFeatureLambdas.scaffoldContent((PaddingValues) p1, (Composer) p2, (Integer) p3);
              case 23:
                  return BookingFeatureLambdas.spacerItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 22:
                  return BookingComposeLambdas.scaffoldContent((PaddingValues) p1, (Composer) p2, (Integer) p3);
              case 21:
                  return BookingDateLambdas.scaffoldContent((PaddingValues) p1, (Composer) p2, (Integer) p3);
              case 20:
                  return BookingDateLambdas.itemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 19:
                  return BookingDashboardSingletons.screen((PaddingValues) p1, (Composer) p2, (Integer) p3);
              case 18:
                  return BookingDashboardSingletons.advantagesItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 17:
                  return BookingDashboardSingletons.videoItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 16:
                  return BookingDashboardSingletons.headerItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 15:
                  return BookingCheckoutComposables.itemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 14:
                  return BookingComposables.spacerContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 13:
                  return ReferralCodeComposables.referralStep2Content((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 12:
                  return ReferralCodeComposables.referralStep1Content((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 11:
                  return ReferralCodeComposables.referralDescriptionContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 10:
                  return ReferralCodeComposables.referralTextContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 9:
                  return ReferralCodeComposables.referralHeaderContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 8:
                  return SlideSpacing.rowContent((RowScope) p1, (Composer) p2, (Integer) p3);
              case 7:
                  return ProgressFractionState.itemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 6:
                  return RequestVehicleComposables.renderRequestVehicleButton((RowScope) p1, (Composer) p2, (Integer) p3);
              case 5:
                  return ElectricRechargingComposables.renderTraceRouteButton((RowScope) p1, (Composer) p2, (Integer) p3);
              case 4:
                  return ElectricRechargingComposables.renderOpeningHoursItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 3:
                  return ElectricRechargingComposables.renderImageItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 2:
                  return ConfigurationAlertsSingletons.notificationsTitleItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 1:
                  return ConfigurationAlertsSingletons.alertSettingsTitleItem((LazyItemScope) p1, (Composer) p2, (Integer) p3);
              case 0:
                  return ChangeEmailSuccessComposables.bodyContent((PaddingValues) p1, (Composer) p2, (Integer) p3);
            // Catches every kind outside 0 to 28, for example 29 or -1, so such a value renders
            // this item rather than raising an error. Its first argument must then be a
            // LazyItemScope.
            default:
                  return MagazineArticleSingletons.relatedTitleContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
