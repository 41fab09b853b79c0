/*
 * Kotlin Function type with one method, c, taking three objects and returning one.
 */
package w7;

import kotlin.Function;

public interface q_2 extends Function {
    Object c(Object p0, Object p1, Object p2);
}
