package preconditions;

public final class CollectionPreconditions {
    public static void checkElementIndex(int index, int size) {
        // The valid range is 0 to size minus 1, so size 0 rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
    }

    /**
     * Spreads the bits of a hash code so that the low bits used by a hash table mix in the high
     * ones (murmur3 constants).
     */
    public static int smear(int hashCode) {
        return Integer.rotateLeft(hashCode * 0xcc9e2d51, 15) * 0x1b873593;
    }
}
