package w7;

import kotlin.Function;

public interface r extends Function {}
