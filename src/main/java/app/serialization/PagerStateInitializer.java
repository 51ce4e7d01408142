/*
 * Function0 whose result is chosen by a kind fixed at construction. Kinds 0 and 1 both call c() on
 * the first list element as a KType, and unmatched kinds return the list size as an Integer.
 */
package app.serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import okhttp3.Handshake;

public final class PagerStateInitializer implements Function0 {

    public final int kind;
    public final List list;

    public PagerStateInitializer(List signatures, int i) {
        kind = i;
        list = signatures;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Throws IndexOutOfBoundsException when the list is empty; case 1 behaves the same
                // way.
                return ((KType) list.get(0)).c();
            case 1:
                return ((KType) list.get(0)).c();
            case 2:
                return ((Handshake.Companion) null).b(list);
            case 3:
                return ((Handshake.Companion) null).a(list);
            default:
                // Any kind outside 0 to 3, such as 4 or -1, ends up here.
                return Integer.valueOf(list.size());
        }
    }
}
