package w7;

import i7.Function;

public interface h_2 extends Function {}
