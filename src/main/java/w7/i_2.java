package w7;

import i7.Function;

public interface i_2 extends Function {}
