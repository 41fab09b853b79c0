package w7;

import i7.Function;

public interface k_2 extends Function {}
