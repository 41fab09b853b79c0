package util.immutable;

/**
 * Keys and values alternate in one array: key i at slot 2i, its value at 2i+1.
 */
public final class RegularImmutableMap extends ImmutableMap {
    public final transient Object[] alternatingKeysAndValues;
    /**
     * size counts pairs, so the array needs at least 2 times size slots.
     */
    public final transient int size;

    public RegularImmutableMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public final Object get(Object key) {
        // A null key never matches, so it is not compared.
        if (key == null) {
            return null;
        }
        Object[] keyValues = this.alternatingKeysAndValues;
        // A linear scan over size pairs; the first matching key wins if keys repeat.
        for (int i = 0; i < this.size; i++) {
            if (key.equals(keyValues[i * 2])) {
                return keyValues[i * 2 + 1];
            }
        }
        return null;
    }
}
