/*
 * Kotlin Function type with one method, d, taking one object and returning one.
 */
package w7;

import kotlin.Function;

public interface l_2 extends Function {
    Object d(Object p0);
}
