// Stand-in for Play Billing's BillingFlowParams: what a purchase flow is launched for.
package billing;

import java.util.List;

import subscriptions.SubscriptionUpdateParams;

public final class BillingFlowParams {
    public boolean hasPackageName;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public List<Object> detailsList;
    public List<ProductDetailsParams> productDetailsParamsList;
}
