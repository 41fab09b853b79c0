/*
 * Key list over a flat key-value array, holding size keys that start at offset.
 */
package util.immutable;

import java.util.Objects;

import preconditions.CollectionPreconditions;

public final class ImmutableMapKeyList extends ImmutableList {
    public final transient Object[] keyValues;
    public final transient int offset;
    public final transient int size;

    public ImmutableMapKeyList(Object[] objArr, int offset, int size) {
        this.keyValues = objArr;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object get(int i) {
        CollectionPreconditions.checkElementIndex(i, this.size);
        // Each pair takes two slots, so key i sits at offset plus 2i. With offset 0, index 3 reads
        // slot 6.
        Object obj = this.keyValues[(i + i) + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
