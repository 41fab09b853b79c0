package w7;

import i7.Function;

public interface v_2 extends Function {}
