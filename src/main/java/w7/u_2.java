package w7;

import i7.Function;

public interface u_2 extends Function {}
