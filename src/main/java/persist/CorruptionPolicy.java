/*
 * Chooses the value to use when reading stored data raises DataCorruptionException.
 */
package persist;

public interface CorruptionPolicy {
    Object onCorruption(DataCorruptionException exception);
}
