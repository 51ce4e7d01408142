package app.fuel.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import app.magazine.MagazineArticleActivityKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * One Function3 shared by list-content lambdas that capture only a List; the receiver is the
 * LazyItemScope of the item.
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
            // selectors 0-4, 6 and 7 are built by no caller and their composables exist nowhere (fueling home
            // list, clickable modifier list, quote tag row, booking important info/highlights, booking card
            // flow row and card information)
            case 5:
                // A magazine article table's first row, as one item; TableRow works out the row's
                // stability itself.
                MagazineArticleActivityKt.TableRow(items, (Composer) p2, 0);
                return Unit.INSTANCE;
            // Any selector other than 5 lands here (the tag dashboard builds 8): the FAQ list.
            default:
                ScreenLambdaItemsKt.FaqListItem((LazyItemScope) p, items, (Composer) p2, ((Integer) p3).intValue() & 0xE);
                return Unit.INSTANCE;
        }
    }
}
