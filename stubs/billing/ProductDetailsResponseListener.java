// Stand-in for Play Billing's ProductDetailsResponseListener: gets the products asked for.
package billing;

import a2.w_2;

public interface ProductDetailsResponseListener {
    void onBillingResult(BillingResult billingResult, w_2 productDetailsResult);
}
