/*
 * Window of length elements starting at offset in a parent list, made without copying; element
 * reads and backing-array bounds are shifted by offset.
 */
package app.adapter;

import app.core.IndexChecks;

public final class ImmutableSubList extends ImmutableList {

    public final transient int offset;

    public final transient int length;

    public final ImmutableList parent;

    public ImmutableSubList(ImmutableList immutableList, int i, int i2) {
        this.parent = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int arrayEnd() {
        // Bounds build on the parent's: with parent start 0, offset 2 and length 3, the start is 2
        // and the end is 5.
        return this.parent.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.parent.arrayStart() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        IndexChecks.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        // Nested ranges map straight to the parent, so offset 2 and subList(1, 3) become
        // parent.subList(3, 5) rather than a view of a view.
        return this.parent.subList(i + i3, i2 + i3);
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
