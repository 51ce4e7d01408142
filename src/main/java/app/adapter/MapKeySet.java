/*
 * Key set view of an ArrayImmutableMap: membership is a map lookup, size is the map's entry count,
 * and iteration and copying read the alternating key list.
 */
package app.adapter;

import java.util.Iterator;

public final class MapKeySet extends ImmutableSetBase {
    public final transient AlternatingElementList keyList;
    public final transient ArrayImmutableMap map;

    public MapKeySet(ArrayImmutableMap map, AlternatingElementList alternatingElementList) {
        this.map = map;
        this.keyList = alternatingElementList;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        return this.keyList.copyInto(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when get returns non-null.
        return this.map.get(obj) != null;
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }

    @Override
    public final Iterator iterator() {
        return this.keyList.listIterator(0);
    }
}
