/*
 * Selects one fixed composable piece by an int kind and exposes it as a three-argument lambda.
 * Nothing but the kind is captured, so two instances with the same kind always make the same call.
 * Each case that draws something casts the arguments, forwards the Composer and the unboxed Int to
 * a singleton renderer, and returns Unit.
 */
package app.vehicle.selection;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.ui.screens.AssistanceSection;
import app.ui.screens.CategorySection;
import app.ui.screens.EmptyStateContent;
import app.ui.screens.ServicesDetailSingletons;

public final class ItemContentFactory implements Function3 {
    public final int kind;

    /**
     * The kind is the only state. A value with no matching case below gives a lambda that draws
     * nothing.
     */
    public ItemContentFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument's type depends on kind. Item cases expect LazyItemScope, the scaffold
        // case 3 expects PaddingValues. A mismatched kind fails with ClassCastException.
        switch (this.kind) {
            case 0:
                // Cases 0 to 2 cast to LazyItemScope but never pass the scope on, so the cast only
                // enforces the argument type.
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // The renderers for cases 0 to 2 take only the Composer and the Int.
                VehicleBottomSheetViewSingletons.INSTANCE.renderVersionSheetTitleAlt(composer, intValue);
                return Unit.INSTANCE;
            case 1:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                VehicleBottomSheetViewSingletons.INSTANCE.renderVersionSheetTitle(composer2, intValue2);
                return Unit.INSTANCE;
            case 2:
                LazyItemScope itemScope3 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                VehicleBottomSheetViewSingletons.INSTANCE.renderFuelSheetTitle(composer3, intValue3);
                return Unit.INSTANCE;
            case 3:
                // Of cases 0 to 3, this is the only one that forwards its first argument, here as
                // PaddingValues.
                PaddingValues paddingValues = (PaddingValues) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                VehicleBottomSheetViewSingletons.INSTANCE.renderBottomSheetContent(paddingValues, composer4, intValue4);
                return Unit.INSTANCE;
            // kind 4 (HeaderItemContent spacer item) is built by no caller and its target is not in the build
            case 5:
                // From case 5 on, every case hands the LazyItemScope to its renderer along with
                // the Composer and the Int.
                LazyItemScope itemScope5 = (LazyItemScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                // Cases 5 and 6 go to AssistanceSection, 7 and 8 to CategorySection, 9 to 11 to
                // EmptyStateContent, and 12 and 13 to ServicesDetailSingletons.
                AssistanceSection.INSTANCE.spacerItem(itemScope5, composer6, intValue6);
                return Unit.INSTANCE;
            case 6:
                LazyItemScope itemScope6 = (LazyItemScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                AssistanceSection.INSTANCE.bottomInsetItem(itemScope6, composer7, intValue7);
                return Unit.INSTANCE;
            case 7:
                LazyItemScope itemScope7 = (LazyItemScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                CategorySection.INSTANCE.titleItem(itemScope7, composer8, intValue8);
                return Unit.INSTANCE;
            case 8:
                LazyItemScope itemScope8 = (LazyItemScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                CategorySection.INSTANCE.spacerItem(itemScope8, composer9, intValue9);
                return Unit.INSTANCE;
            case 9:
                LazyItemScope itemScope9 = (LazyItemScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                EmptyStateContent.INSTANCE.firstSpacerItem(itemScope9, composer10, intValue10);
                return Unit.INSTANCE;
            case 10:
                LazyItemScope itemScope10 = (LazyItemScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                EmptyStateContent.INSTANCE.secondSpacerItem(itemScope10, composer11, intValue11);
                return Unit.INSTANCE;
            // Each renderer is reached through its INSTANCE, so all calls for a section go to one
            // shared object.
            case 11:
                LazyItemScope itemScope11 = (LazyItemScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                EmptyStateContent.INSTANCE.bottomInsetItem(itemScope11, composer12, intValue12);
                return Unit.INSTANCE;
            // Cases 12 and 13 differ only in the member they call, spacerItem or bottomInsetItem.
            case 12:
                LazyItemScope itemScope12 = (LazyItemScope) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                ServicesDetailSingletons.INSTANCE.spacerItem(itemScope12, composer13, intValue13);
                return Unit.INSTANCE;
            case 13:
                LazyItemScope itemScope13 = (LazyItemScope) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                ServicesDetailSingletons.INSTANCE.bottomInsetItem(itemScope13, composer14, intValue14);
                return Unit.INSTANCE;
            // kinds 14-28 and the default (insurer quotation/quote/form bodies, a RowScope slot, balance
            // dashboard/list items and padded content) are built by no caller; their targets are outside the build
            default:
                // Kinds such as 4 or 20 end here. No renderer is called and no argument is cast,
                // so wrong argument types raise no error for these kinds.
                return Unit.INSTANCE;
        }
    }
}
