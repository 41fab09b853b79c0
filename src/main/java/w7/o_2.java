package w7;

import i7.Function;

public interface o_2 extends Function {}
