/*
 * Function0 whose result depends on kind: 0 calls c() on the first item as a KType, and any other
 * value returns the item count.
 */
package app.serialization;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class LazyListProvider implements Function0 {
    public final int kind;
    public final ArrayList items;

    public LazyListProvider(ArrayList arr, int i) {
        kind = i;
        items = arr;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Throws IndexOutOfBoundsException if items is empty.
                return ((KType) items.get(0)).c();
            default:
                // The int size is autoboxed to an Integer.
                return items.size();
        }
    }
}
