/*
 * Declares an empty interface with no members.
 */
package consent;

public interface ConsentForm {
}
