package util.immutable;

import java.util.Set;

/**
 * The two sets a SetDifferenceIterator walks.
 */
public final class DifferenceSets {
    /**
     * Both sets are kept as given, not copied.
     */
    public final Set first;
    public final Set second;

    public DifferenceSets(Set first, Set second) {
        this.first = first;
        this.second = second;
    }
}
