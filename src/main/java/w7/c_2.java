package w7;

import i7.Function;

public interface c_2 extends Function {}
