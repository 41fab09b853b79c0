/*
 * Kotlin Function subtype that adds no methods of its own.
 */
package w7;

import kotlin.Function;

public interface b_2 extends Function {}
