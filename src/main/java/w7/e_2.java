package w7;

import i7.Function;

public interface e_2 extends Function {}
