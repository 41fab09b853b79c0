package w7;

import i7.Function;

public interface a_2 extends Function {
    Object invoke();
}
