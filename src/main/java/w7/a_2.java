/*
 * Kotlin Function type whose invoke takes no arguments and returns an object.
 */
package w7;

import kotlin.Function;

public interface a_2 extends Function {
    Object invoke();
}
