package util.immutable;

/**
 * Base for immutable maps; get answers null for an absent key.
 */
public abstract class ImmutableMap {
    /**
     * RegularImmutableMap also answers null for a null key.
     */
    public abstract Object get(Object key);
}
