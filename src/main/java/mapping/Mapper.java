/*
 * An untyped one-argument function from an Object to an Object.
 */
package mapping;

public interface Mapper {
    Object apply(Object value);
}
