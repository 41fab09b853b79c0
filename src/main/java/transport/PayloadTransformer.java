/*
 * Converts one payload Object into another.
 */
package transport;

public interface PayloadTransformer {
    Object apply(Object payload);
}
