/*
 * Bidirectional cursor over an ImmutableList whose position lies between elements, in the range 0
 * to size. It reads through list.get, and add and set throw.
 */
package app.adapter;

import app.core.IndexChecks;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends UnmodifiableIterator implements ListIterator {

    /**
     * Size is read once at construction, and hasNext compares against this stored value.
     */
    public final int size;

    public int position;

    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList list, int i) {
        super(0);
        int size = list.size();
        // A starting position outside 0..size is rejected here.
        IndexChecks.checkPositionIndex(i, size);
        this.size = size;
        this.position = i;
        this.list = list;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // next returns the element at position and then advances, so from position 2 it
            // returns element 2 and leaves position at 3.
            int i = this.position;
            this.position = i + 1;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // previous steps back first, so right after next it returns that same element again.
            int i = this.position - 1;
            this.position = i;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
