/*
 * Immutable list over the first size slots of an array that may be longer; it reports its backing
 * range as 0 to size.
 */
package app.adapter;

import app.core.IndexChecks;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] array;
    /**
     * Only slots 0 to size - 1 count, and get checks against this value, not array.length.
     */
    public final transient int size;

    public RegularImmutableList(Object[] objArr, int i) {
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // Bulk-copies the elements with System.arraycopy instead of calling get for each index.
        System.arraycopy(this.array, 0, objArr, 0, this.size);
        return this.size;
    }

    @Override
    public final int arrayEnd() {
        return this.size;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.size);
        Object obj = this.array[i];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
