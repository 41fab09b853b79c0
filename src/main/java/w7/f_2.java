package w7;

import i7.Function;

public interface f_2 extends Function {}
