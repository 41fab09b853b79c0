package json;

/**
 * An enum that is written as its number instead of its name.
 */
public interface NumberedEnum {
    /**
     * The number written in place of the constant's name.
     */
    int number();
}
