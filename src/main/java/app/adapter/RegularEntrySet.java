/*
 * Entry set view of an ArrayImmutableMap backed by a flat array of alternating keys and values.
 * Membership questions go through the map. Iteration and copying go through an
 * ImmutableMapEntryList that is created on first use and kept in cachedList.
 */
package app.adapter;

import java.util.Iterator;
import java.util.Map;

public final class RegularEntrySet extends ImmutableSetBase {
    public final transient Object[] entries;
    public final transient ArrayImmutableMap map;
    /**
     * Number of key-value pairs, which is half the number of array slots in use.
     */
    public final transient int size;

    public RegularEntrySet(ArrayImmutableMap map, Object[] objArr, int i) {
        this.map = map;
        this.entries = objArr;
        this.size = i;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // copyInto and iterator both build the list view lazily and then reuse the same instance.
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            ImmutableList immutableList2 = new ImmutableMapEntryList(this);
            this.cachedList = immutableList2;
            immutableList = immutableList2;
        }
        return immutableList.copyInto(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches when its value is non-null and equals map.get(key), so ("a", 1) is
            // present if the map holds a=1; a non-entry object or a null value gives false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Iterator iterator() {
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            ImmutableList immutableList2 = new ImmutableMapEntryList(this);
            this.cachedList = immutableList2;
            immutableList = immutableList2;
        }
        return immutableList.listIterator(0);
    }
}
