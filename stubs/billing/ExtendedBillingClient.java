// Stand-in for Play Billing's extended client: behaves as the plain stand-in client.
package billing;

import android.content.Context;

import builders.BillingClientBuilder;
import pending.PendingPurchasesParams;

public final class ExtendedBillingClient extends BillingClientImpl {
    public ExtendedBillingClient(PendingPurchasesParams pendingPurchasesParams, Context context,
            PurchasesUpdatedListener listener, BillingClientBuilder builder) {
        super(pendingPurchasesParams, context, listener, builder);
    }

    public ExtendedBillingClient(PendingPurchasesParams pendingPurchasesParams, Context context,
            BillingClientBuilder builder) {
        super(pendingPurchasesParams, context, builder);
    }
}
