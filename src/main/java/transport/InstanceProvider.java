/*
 * A single-method supplier that returns an untyped Object on each get.
 */
package transport;

public interface InstanceProvider {
    Object get();
}
