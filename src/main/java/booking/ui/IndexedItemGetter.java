/*
 * Provides a one-argument index callback over a captured list. Every id takes the same path and
 * returns null.
 */
package booking.ui;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Lê o item da lista no índice recebido; o valor lido é descartado.
 */
public final class IndexedItemGetter implements Function1 {

    public final int id;

    /**
     * Only read by index here. It is never modified.
     */
    public final ArrayList items;

    public IndexedItemGetter(ArrayList arrayList, int id) {
        this.id = id;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // All five branches are identical, so the id does not change the result.
        switch (this.id) {
            case 0:
                int intValue = ((Number) obj).intValue();
                // The get still checks bounds: an index below 0 or at least the list size throws
                // IndexOutOfBoundsException. A non-Number argument fails the cast before that.
                this.items.get(intValue);
                return null;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this.items.get(intValue2);
                return null;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this.items.get(intValue3);
                return null;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                this.items.get(intValue4);
                return null;
            default:
                int intValue5 = ((Number) obj).intValue();
                this.items.get(intValue5);
                return null;
        }
    }
}
