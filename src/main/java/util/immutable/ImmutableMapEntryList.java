/*
 * List view over an ImmutableMapEntrySet's flat key-value array that builds an immutable Map.Entry
 * for each index on demand.
 */
package util.immutable;

import java.util.AbstractMap;
import java.util.Objects;

import preconditions.CollectionPreconditions;

public final class ImmutableMapEntryList extends ImmutableList {
    public final ImmutableMapEntrySet map;

    public ImmutableMapEntryList(ImmutableMapEntrySet immutableMapEntrySet) {
        this.map = immutableMapEntrySet;
    }

    @Override
    public final Object get(int i) {
        ImmutableMapEntrySet immutableMapEntrySet = this.map;
        CollectionPreconditions.checkElementIndex(i, immutableMapEntrySet.size);
        Object[] entries = immutableMapEntrySet.entries;
        // Keys and values alternate in the array, so entry i sits at slots 2i and 2i+1. For
        // example, index 2 reads slots 4 and 5.
        int keyIndex = i * 2;
        Object key = entries[keyIndex];
        Objects.requireNonNull(key);
        Object value = entries[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
