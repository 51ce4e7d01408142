/*
 * Read-only list view over an array whose wanted elements fill alternate slots, as with the keys
 * of a flat key-value array; get checks the index against size, not the array length.
 */
package app.adapter;

import app.core.IndexChecks;

import java.util.Objects;

public final class AlternatingElementList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int size;

    public AlternatingElementList(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.size = i2;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.size);
        // Elements sit in every second slot, starting at the offset.
        int index = i + i + this.offset;
        // With offset 1, index 2 reads slot 5; a null slot throws NullPointerException instead of
        // being returned.
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
