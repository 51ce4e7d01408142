package app.fuel.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.booking.calendar.BookingCardAvailabilityKt;
import app.booking.calendar.BookingUiKt;
import app.compose.clickable.ClickableModifiers;
import app.insurer.ui.QuoteResultDetailUi;
import app.magazine.MagazineArticleActivityKt;
import app.tag.ui.TagScreens;
import booking.ui.BookingAvailabilityDetailKt;
import booking.ui.BookingAvailabilityScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * One Function3 shared by list-content lambdas that capture only a List. The receiver type varies
 * by case: a LazyItemScope, a Modifier, a FlowRowScope or a ColumnScope.
 */
public final class ItemListLambda implements Function3 {
    public final int selector;
    public final List items;

    public ItemListLambda(List list, int i) {
        this.selector = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object p, Object p2, Object p3) {
        switch (selector) {
            case 0:
                return FuelingUiKt.homeListItem(items, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                // The first argument is cast to Modifier here, unlike the scope receivers in the
                // other cases. Passing a scope to this case throws ClassCastException.
                return ClickableModifiers.listWithModifier(items, (Modifier) p, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return QuoteResultDetailUi.tagRow(items, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return BookingAvailabilityScreenKt.invokeImportantInfo(items, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return BookingAvailabilityDetailKt.highlightsItem(items, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
            case 5:
                return MagazineArticleActivityKt.articleItems(items, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
            case 6:
                return BookingCardAvailabilityKt.flowRowItems(items, (FlowRowScope) p, (Composer) p2, ((Integer) p3).intValue());
            case 7:
                return BookingUiKt.cardInformationContent(items, (ColumnScope) p, (Composer) p2, ((Integer) p3).intValue());
            // Any selector outside 0 to 7 lands here, so a mistyped selector silently renders
            // TagScreens.listItems.
            default:
                return TagScreens.listItems(items, (LazyItemScope) p, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
