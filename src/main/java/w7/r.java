package w7;

import i7.Function;

public interface r extends Function {}
