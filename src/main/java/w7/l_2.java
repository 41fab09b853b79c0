package w7;

import i7.Function;

public interface l_2 extends Function {
    Object d(Object p0);
}
