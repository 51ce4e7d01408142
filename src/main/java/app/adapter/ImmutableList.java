/*
 * Base for read-only random-access lists. Subclasses supply get and size, and the other List
 * methods here are built from those two. Mutating methods throw UnsupportedOperationException.
 * Iteration goes through ImmutableListIterator and ranges through ImmutableSubList. The empty case
 * uses the shared RegularImmutableList.EMPTY and EMPTY_ITERATOR.
 */
package app.adapter;

import app.core.IndexChecks;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {

    /**
     * One iterator is shared by every empty list; on an empty list both hasNext and hasPrevious
     * are false, so its position never moves and sharing carries no state.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    /**
     * Writes the elements from slot 0 upward and returns the count, so the array must have room
     * for size() elements.
     */
    @Override
    public int copyInto(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // Random-access lists are compared index by index; any other list is compared by walking
        // both iterators in lockstep.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object obj2 = get(i);
                Object obj3 = list.get(i);
                if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                    return false;
                }
            }
            return true;
        }
        ImmutableListIterator listIterator = listIterator(0);
        Iterator it = list.iterator();
        Object next;
        Object next2;
        // The loop runs while each pair matches by identity or equals, and the first mismatch
        // drops out to return false.
        do {
            if (!listIterator.hasNext()) {
                // When this list runs out first, the lists are equal only if the other one is also
                // exhausted.
                return !it.hasNext();
            }
            if (!it.hasNext()) {
                return false;
            }
            next = listIterator.next();
            next2 = it.next();
        } while (next == next2 || (next != null && next.equals(next2)));
        return false;
    }

    @Override
    public ImmutableList subList(int i, int i2) {
        IndexChecks.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        // Returns this for the full range and EMPTY for an empty one; otherwise it returns a view,
        // so size 5 and subList(1, 3) give offset 1 and length 2.
        return i3 == size() ? this : i3 == 0 ? RegularImmutableList.EMPTY : new ImmutableSubList(this, i, i3);
    }

    @Override
    public final ImmutableListIterator listIterator(int i) {
        IndexChecks.checkPositionIndex(i, size());
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ImmutableListIterator(this, i);
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Uses the same formula as List.hashCode, so [a, b] gives (31 + a.hashCode()) * 31 +
            // b.hashCode(); a null element would throw NullPointerException here.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null query returns -1 at once, so equals is never called on null.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
