// Stand-in for Play Billing's BillingClient.Builder: holds the purchases listener and pending-purchase params.
package builders;

import android.content.Context;

import billing.PurchasesUpdatedListener;
import pending.PendingPurchasesParams;

public final class BillingClientBuilder {
    public PurchasesUpdatedListener listener;
    public PendingPurchasesParams pendingPurchasesParams;

    public BillingClientBuilder(Context context) {
    }

    /** The stand-in has no extended-client features, so the plain client is always used. */
    public boolean usesExtendedClient() {
        return false;
    }
}
