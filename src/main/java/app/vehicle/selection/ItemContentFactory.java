package app.vehicle.selection;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import app.ui.screens.AssistanceSection;
import app.ui.screens.CategorySection;
import app.ui.screens.EmptyStateContent;
import app.ui.screens.ServicesDetailSingletons;
import app.insurer.views.InsurerFormComposables;
import app.insurer.views.InsurerQuotationComposables;
import app.insurer.views.InsurerQuoteCheckoutSingletons;
import app.insurer.views.InsurerQuoteHybridSingletons;
import app.insurer.views.InsurerQuoteProcessingSingletonsKt;
import ka.RowScopeContent;
import app.ui2.BalanceDashboardComposables;
import app.ui2.BalanceListComposables;

/**
 * One Function3 class stands in for many stateless composable item lambdas. Kind selects the
 * target, so each index must keep its mapping once instances exist.
 */
public final class ItemContentFactory implements Function3 {
    public final int kind;

    public ItemContentFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument's type depends on kind. Item cases expect LazyItemScope, the scaffold
        // cases (3, 15, 16, 20, 21 and default) expect PaddingValues, and case 22 expects
        // RowScope. A mismatched kind fails with ClassCastException.
        switch (this.kind) {
            case 0:
                // The third argument is always the boxed Compose changed-flags int. It is unboxed
                // here and passed through unchanged.
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return VehicleBottomSheetViewSingletons.renderVersionSheetTitleAlt(itemScope, composer, intValue);
            case 1:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return VehicleBottomSheetViewSingletons.renderVersionSheetTitle(itemScope2, composer2, intValue2);
            case 2:
                LazyItemScope itemScope3 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return VehicleBottomSheetViewSingletons.renderFuelSheetTitle(itemScope3, composer3, intValue3);
            case 3:
                // This case is a scaffold body, so it receives the scaffold's inner padding rather
                // than an item scope.
                PaddingValues paddingValues = (PaddingValues) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                return VehicleBottomSheetViewSingletons.renderBottomSheetContent(paddingValues, composer4, intValue4);
            case 4:
                LazyItemScope itemScope4 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                return HeaderItemContent.renderSpacer(itemScope4, composer5, intValue5);
            case 5:
                LazyItemScope itemScope5 = (LazyItemScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                return AssistanceSection.assistanceItem(itemScope5, composer6, intValue6);
            case 6:
                LazyItemScope itemScope6 = (LazyItemScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                return AssistanceSection.assistanceSpacer(itemScope6, composer7, intValue7);
            case 7:
                LazyItemScope itemScope7 = (LazyItemScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                return CategorySection.categoryListItem(itemScope7, composer8, intValue8);
            case 8:
                LazyItemScope itemScope8 = (LazyItemScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                return CategorySection.categoryTitleItem(itemScope8, composer9, intValue9);
            case 9:
                LazyItemScope itemScope9 = (LazyItemScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                return EmptyStateContent.emptyStateItem(itemScope9, composer10, intValue10);
            case 10:
                LazyItemScope itemScope10 = (LazyItemScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                return EmptyStateContent.emptyStateSpacer(itemScope10, composer11, intValue11);
            case 11:
                LazyItemScope itemScope11 = (LazyItemScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                return EmptyStateContent.emptyStateContent(itemScope11, composer12, intValue12);
            case 12:
                LazyItemScope itemScope12 = (LazyItemScope) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                return ServicesDetailSingletons.spacerItem(itemScope12, composer13, intValue13);
            case 13:
                LazyItemScope itemScope13 = (LazyItemScope) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                return ServicesDetailSingletons.bottomInsetItem(itemScope13, composer14, intValue14);
            case 14:
                LazyItemScope itemScope14 = (LazyItemScope) obj;
                Composer composer15 = (Composer) obj2;
                int intValue15 = ((Integer) obj3).intValue();
                return InsurerQuotationComposables.itemContent(itemScope14, composer15, intValue15);
            case 15:
                PaddingValues paddingValues2 = (PaddingValues) obj;
                Composer composer16 = (Composer) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                return InsurerQuotationComposables.scaffoldBodyContent(paddingValues2, composer16, intValue16);
            case 16:
                PaddingValues paddingValues3 = (PaddingValues) obj;
                Composer composer17 = (Composer) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                return InsurerQuoteCheckoutSingletons.content(paddingValues3, composer17, intValue17);
            case 17:
                LazyItemScope itemScope15 = (LazyItemScope) obj;
                Composer composer18 = (Composer) obj2;
                int intValue18 = ((Integer) obj3).intValue();
                return InsurerQuoteHybridSingletons.item(itemScope15, composer18, intValue18);
            case 18:
                LazyItemScope itemScope16 = (LazyItemScope) obj;
                Composer composer19 = (Composer) obj2;
                int intValue19 = ((Integer) obj3).intValue();
                return InsurerQuoteProcessingSingletonsKt.invokeEmptyItem(itemScope16, composer19, intValue19);
            case 19:
                LazyItemScope itemScope17 = (LazyItemScope) obj;
                Composer composer20 = (Composer) obj2;
                int intValue20 = ((Integer) obj3).intValue();
                return InsurerQuoteProcessingSingletonsKt.invokeLoadingItem(itemScope17, composer20, intValue20);
            case 20:
                PaddingValues paddingValues4 = (PaddingValues) obj;
                Composer composer21 = (Composer) obj2;
                int intValue21 = ((Integer) obj3).intValue();
                return InsurerQuoteProcessingSingletonsKt.invokeScaffoldContent(paddingValues4, composer21, intValue21);
            case 21:
                PaddingValues paddingValues5 = (PaddingValues) obj;
                Composer composer22 = (Composer) obj2;
                int intValue22 = ((Integer) obj3).intValue();
                return InsurerFormComposables.bodyContent(paddingValues5, composer22, intValue22);
            case 22:
                // This is the only case that receives a RowScope, so only a Row content slot may
                // be built with kind 22.
                RowScope rowScope = (RowScope) obj;
                Composer composer23 = (Composer) obj2;
                int intValue23 = ((Integer) obj3).intValue();
                return RowScopeContent.rowContent(rowScope, composer23, intValue23);
            case 23:
                LazyItemScope itemScope18 = (LazyItemScope) obj;
                Composer composer24 = (Composer) obj2;
                int intValue24 = ((Integer) obj3).intValue();
                return BalanceDashboardComposables.pendingSpacerItemContent(itemScope18, composer24, intValue24);
            case 24:
                LazyItemScope itemScope19 = (LazyItemScope) obj;
                Composer composer25 = (Composer) obj2;
                int intValue25 = ((Integer) obj3).intValue();
                return BalanceDashboardComposables.pendingWarningRowContent(itemScope19, composer25, intValue25);
            case 25:
                LazyItemScope itemScope20 = (LazyItemScope) obj;
                Composer composer26 = (Composer) obj2;
                int intValue26 = ((Integer) obj3).intValue();
                return BalanceDashboardComposables.sectionTitleItemContent(itemScope20, composer26, intValue26);
            case 26:
                LazyItemScope itemScope21 = (LazyItemScope) obj;
                Composer composer27 = (Composer) obj2;
                int intValue27 = ((Integer) obj3).intValue();
                return BalanceDashboardComposables.spacerItemContent(itemScope21, composer27, intValue27);
            case 27:
                LazyItemScope itemScope22 = (LazyItemScope) obj;
                Composer composer28 = (Composer) obj2;
                int intValue28 = ((Integer) obj3).intValue();
                return BalanceListComposables.listHeaderContent(itemScope22, composer28, intValue28);
            case 28:
                LazyItemScope itemScope23 = (LazyItemScope) obj;
                Composer composer29 = (Composer) obj2;
                int intValue29 = ((Integer) obj3).intValue();
                return BalanceListComposables.listSubtitleContent(itemScope23, composer29, intValue29);
            // Every kind above 28, and any negative kind, lands here and expects PaddingValues.
            default:
                PaddingValues paddingValues6 = (PaddingValues) obj;
                Composer composer30 = (Composer) obj2;
                int intValue30 = ((Integer) obj3).intValue();
                return BalanceListComposables.paddedContent(paddingValues6, composer30, intValue30);
        }
    }
}
