/*
 * An empty class with no fields or methods.
 */
package q5;

public class x_2 {
}
