/*
 * Maps an integer kind to one of thirty three-argument functions and forwards the arguments after
 * casting each one to the type that target expects. Most targets take a lazy-list item scope, a
 * row scope, padding values or an animated-visibility scope, followed by a Composer and a boxed
 * Integer. Case 6 instead takes an Applier, a SlotWriter and a RememberManager, and case 8 takes a
 * List. The instance carries no state other than kind, and whatever the target returns is returned
 * as is.
 */
package app.fuel.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.Operation;

import app.account.view.AccountUserViewSingletons;
import app.dashboard.compose.DashboardStackSingletons;
import app.help.HelpComposables;
import app.insurer.ui.ComposableSingletonsInsurerQuoteResultDetail;
import app.insurer.ui.ComposableSingletonsInsurerQuoteVehicleModelDetail;
import app.insurer.ui.FormQuoteSection;
import app.insurer.ui.InsurerQuoteContent;
import app.insurer.ui.InsurerQuoteFooter;
import app.ui.parking.ParkingPlacesViewSingletons;
import app.vehicle.selection.VehicleSpacerComposables;
import vehicle.edit.ItemSpacerComposables;

import kotlin.jvm.functions.Function3;

// Three-argument lambda shared by several scoped composables; kind selects the target.
public final class ComposeScopeDispatcher implements Function3 {
    /**
     * Chooses the target. Values 0 to 28 are explicit, and any other value, negative ones
     * included, reaches VehicleSpacerComposables.spacerItem.
     */
    public final int kind;

    /**
     * Holds nothing but the kind, so two instances with the same kind behave identically.
     */
    public ComposeScopeDispatcher(int kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        // Each cast runs before its target is called, so an argument of the wrong type throws
        // ClassCastException and nothing is rendered. A null argument passes the cast and reaches
        // the target as null. The Integer is handed on boxed rather than unboxed, so a null third
        // argument is not rejected here.
        switch (kind) {
            case 0: return FuelingUiComposables.spacerItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 1: return FuelingUiComposables.howItWorksButton((RowScope) a, (Composer) b, (Integer) c);
            case 2: return FuelingUiComposables.pumpCodeItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 3: return FuelingUiComposables.howItWorksButtonSecondary((RowScope) a, (Composer) b, (Integer) c);
            case 4: return FuelingUiComposables.logoItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 5: return ComposableSingletons$ContextMenuUiKt.a((ContextMenuColors) a, (Composer) b, (Integer) c);
            // Here the three arguments are not a scope, a Composer and an Integer but an applier,
            // a slot writer and a remember manager. Callers must pass those three types in that
            // order for this kind.
            case 6: return Operation.TestOperation.a((Applier) a, (SlotWriter) b, (RememberManager) c);
            case 7: return ParkingPlacesViewSingletons.itemContent((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            // The first argument must be a java.util.List rather than a scope, and any List
            // implementation passes the cast.
            case 8: return HelpComposables.itemsContent((java.util.List) a, (Composer) b, (Integer) c);
            case 9: return AccountUserViewSingletons.welcomeTitle((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 10: return AccountUserViewSingletons.spacerItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 11: return AccountUserViewSingletons.registerSummaryItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 12: return AccountUserViewSingletons.buttonItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            // Cases 13, 14, 18, 22 and 26 expect PaddingValues as the first argument. Passing an
            // item scope to them, or padding to an item-scope case, fails the cast.
            case 13: return AccountUserViewSingletons.emptyContent((PaddingValues) a, (Composer) b, (Integer) c);
            case 14: return AccountUserViewSingletons.emptyContentPadding((PaddingValues) a, (Composer) b, (Integer) c);
            // The only case whose first argument is an AnimatedVisibilityScope.
            case 15: return DashboardStackSingletons.content((AnimatedVisibilityScope) a, (Composer) b, (Integer) c);
            case 16: return InsurerQuoteContent.titleItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 17: return InsurerQuoteContent.footerItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 18: return InsurerQuoteContent.previewBody((PaddingValues) a, (Composer) b, (Integer) c);
            case 19: return FormQuoteSection.sectionItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 20: return InsurerQuoteFooter.buttonItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 21: return InsurerQuoteFooter.footerItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 22: return InsurerQuoteFooter.previewBody((PaddingValues) a, (Composer) b, (Integer) c);
            case 23: return ComposableSingletonsInsurerQuoteResultDetail.getResultItemSpacerLambda((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 24: return ComposableSingletonsInsurerQuoteResultDetail.getResultSpacerItemTop((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 25: return ComposableSingletonsInsurerQuoteResultDetail.getResultSpacerItemBottom((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 26: return ComposableSingletonsInsurerQuoteResultDetail.getResultContentLambda((PaddingValues) a, (Composer) b, (Integer) c);
            case 27: return ComposableSingletonsInsurerQuoteVehicleModelDetail.getVehicleModelSpacerItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            case 28: return ItemSpacerComposables.renderSpacer((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
            // With kind 29 or 100 control lands here, so a kind outside 0 to 28 never fails the
            // switch but always renders this spacer.
            default: return VehicleSpacerComposables.spacerItem((androidx.compose.foundation.lazy.LazyItemScope) a, (Composer) b, (Integer) c);
        }
    }
}
