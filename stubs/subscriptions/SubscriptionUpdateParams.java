// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (no subscription is replaced).
package subscriptions;

public final class SubscriptionUpdateParams {
}
