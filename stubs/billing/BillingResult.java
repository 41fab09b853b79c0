// Stand-in for Play Billing's BillingResult: the response code of one billing call (0 = OK).
package billing;

/**
 * Carries no debug message, unlike Play Billing's BillingResult.
 */
public final class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }

    public int getResponseCode() {
        return a;
    }
}
