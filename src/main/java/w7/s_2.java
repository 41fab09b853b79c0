package w7;

import i7.Function;

public interface s_2 extends Function {}
