/*
 * Kotlin Function type whose invoke takes two objects and returns an object.
 */
package w7;

import kotlin.Function;

public interface p_2 extends Function {
    Object invoke(Object p0, Object p1);
}
