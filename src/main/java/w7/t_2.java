package w7;

import i7.Function;

public interface t_2 extends Function {}
