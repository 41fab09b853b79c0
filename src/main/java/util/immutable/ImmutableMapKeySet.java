/*
 * Key set of an ImmutableMap that iterates and copies through a shared ImmutableMapKeyList and
 * checks membership by a lookup in the map.
 */
package util.immutable;

public final class ImmutableMapKeySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient ImmutableMapKeyList keyList;

    public ImmutableMapKeySet(ImmutableMap immutableMap, ImmutableMapKeyList immutableMapKeyList) {
        this.map = immutableMap;
        this.keyList = immutableMapKeyList;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        return this.keyList.copyInto(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        // Size is read from the map, which must be a RegularImmutableMap or the cast fails.
        return ((RegularImmutableMap) this.map).size;
    }

    @Override
    public final ImmutableList asList() {
        throw null;
    }
}
