package support;

public final class StringSizes {
    /**
     * Builder capacity for the text plus extra characters.
     */
    public static int capacityFor(int extra, String text) {
        // For example, text "abc" with extra 2 gives 5.
        return text.length() + extra;
    }
}
