package w7;

import kotlin.Function;

public interface l_2 extends Function, kotlin.jvm.functions.Function1 {
    Object d(Object p0);

    default Object invoke(Object p0) {
        return d(p0);
    }
}
