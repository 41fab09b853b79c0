package w7;

import kotlin.Function;

public interface p_2 extends Function, kotlin.jvm.functions.Function2 {
    Object invoke(Object p0, Object p1);
}
