/*
 * An empty class with no fields or methods.
 */
package i6;

public class d_2 {
}
