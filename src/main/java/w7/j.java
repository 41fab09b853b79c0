package w7;

import i7.Function;

public interface j extends Function {}
