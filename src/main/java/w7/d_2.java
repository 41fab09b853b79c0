package w7;

import i7.Function;

public interface d_2 extends Function {}
