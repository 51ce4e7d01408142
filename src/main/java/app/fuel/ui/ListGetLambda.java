/*
 * Wraps a list and an int selector as a one-argument Kotlin function that reads the element at the
 * given index, discards it and returns null. Every branch of the switch performs the same lookup,
 * so the only effect a caller can observe is whether that read throws.
 */
package app.fuel.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListGetLambda implements Function1 {
    /**
     * Selects a switch branch, but no range is enforced: 0 to 27 hit their own case, any other
     * value (negatives included) hits default, and all branches do the same read.
     */
    public final int kind;
    /**
     * Holds the reference passed in, not a copy, so changes made to that list later are seen by
     * invoke; a null list is accepted here and only fails on the first invoke.
     */
    public final List items;

    public ListGetLambda(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        switch (this.kind) {
            case 0:
                this.items.get(((Number) index).intValue());
                break;
            case 1:
                this.items.get(((Number) index).intValue());
                break;
            case 2:
                this.items.get(((Number) index).intValue());
                break;
            case 3:
                this.items.get(((Number) index).intValue());
                break;
            case 4:
                this.items.get(((Number) index).intValue());
                break;
            case 5:
                this.items.get(((Number) index).intValue());
                break;
            case 6:
                this.items.get(((Number) index).intValue());
                break;
            case 7:
                this.items.get(((Number) index).intValue());
                break;
            case 8:
                this.items.get(((Number) index).intValue());
                break;
            case 9:
                this.items.get(((Number) index).intValue());
                break;
            case 10:
                this.items.get(((Number) index).intValue());
                break;
            case 11:
                this.items.get(((Number) index).intValue());
                break;
            case 12:
                this.items.get(((Number) index).intValue());
                break;
            case 13:
                this.items.get(((Number) index).intValue());
                break;
            case 14:
                this.items.get(((Number) index).intValue());
                break;
            case 15:
                this.items.get(((Number) index).intValue());
                break;
            case 16:
                this.items.get(((Number) index).intValue());
                break;
            case 17:
                this.items.get(((Number) index).intValue());
                break;
            case 18:
                this.items.get(((Number) index).intValue());
                break;
            case 19:
                this.items.get(((Number) index).intValue());
                break;
            case 20:
                this.items.get(((Number) index).intValue());
                break;
            case 21:
                this.items.get(((Number) index).intValue());
                break;
            case 22:
                this.items.get(((Number) index).intValue());
                break;
            case 23:
                this.items.get(((Number) index).intValue());
                break;
            case 24:
                this.items.get(((Number) index).intValue());
                break;
            case 25:
                this.items.get(((Number) index).intValue());
                break;
            case 26:
                this.items.get(((Number) index).intValue());
                break;
            case 27:
                this.items.get(((Number) index).intValue());
                break;
            // Covers every kind not listed above, with the same read as the cases.
            default:
                this.items.get(((Number) index).intValue());
                break;
        }
        // Returned on every path, so a successful read still yields null.
        return null;
    }
}
