/*
 * Base for read-only sets that supplies Set equality and hashing, built from size, containsAll and
 * iteration.
 */
package app.adapter;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollection implements Set {

    /**
     * Lazily built list view that subclasses create and then reuse.
     */
    public transient ImmutableList cachedList;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        try {
            // Equal sizes and containing every element of the other set mean the sets are equal; a
            // NullPointerException or ClassCastException from containsAll counts as unequal.
            if (size() == set.size()) {
                if (containsAll(set)) {
                    return true;
                }
            }
            return false;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Sums element hashes, with null counting as 0, which matches the Set.hashCode rule,
            // so iteration order does not matter.
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }
}
