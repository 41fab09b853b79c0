// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: told how an acknowledgement ended.
package billing;

public interface AcknowledgePurchaseResponseListener {
    void onPaymentResult(BillingResult billingResult);
}
