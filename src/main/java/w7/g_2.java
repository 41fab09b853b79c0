package w7;

import i7.Function;

public interface g_2 extends Function {}
