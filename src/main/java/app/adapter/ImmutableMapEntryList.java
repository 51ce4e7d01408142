/*
 * Indexed list of map entries read from a RegularEntrySet's flat array; each get builds a fresh
 * immutable entry.
 */
package app.adapter;

import app.core.IndexChecks;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableMapEntryList extends ImmutableList {
    public final RegularEntrySet entrySet;

    public ImmutableMapEntryList(RegularEntrySet regularEntrySet) {
        this.entrySet = regularEntrySet;
    }

    @Override
    public final Object get(int i) {
        RegularEntrySet regularEntrySet = this.entrySet;
        // Bounds come from the entry set's pair count, not from the array length.
        IndexChecks.checkElementIndex(i, regularEntrySet.size);
        Object[] objArr = regularEntrySet.entries;
        // Keys and values alternate in the backing array.
        int i2 = i + i;
        // Index 2 reads the key from slot 4 and the value from slot 5; a null in either slot
        // throws NullPointerException.
        Object key = objArr[i2];
        Objects.requireNonNull(key);
        Object value = objArr[i2 + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.entrySet.size;
    }
}
