package w7;

import i7.Function;

public interface b_2 extends Function {}
