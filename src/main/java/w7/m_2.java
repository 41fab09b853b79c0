package w7;

import i7.Function;

public interface m_2 extends Function {}
