package w7;

import i7.Function;

public interface n_2 extends Function {}
