package f6;

/**
 * An enum that is written as its number instead of its name.
 */
public interface f_2 {
    int a();
}
