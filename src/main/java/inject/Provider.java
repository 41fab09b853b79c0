/*
 * A single-method supplier of an untyped Object; StorageProvider implements it.
 */
package inject;

public interface Provider {
    Object get();
}
