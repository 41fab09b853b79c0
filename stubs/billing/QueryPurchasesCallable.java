// Stand-in for Play Billing's purchase query task: run off the main thread, it answers the
// listener with the purchases the client holds (none unless a test put one there).
package billing;

import java.util.concurrent.Callable;

public final class QueryPurchasesCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final PurchasesResponseListener listener;

    public QueryPurchasesCallable(BillingClientImpl client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onQueryPurchasesResponse(client.currentConnectionResult(), client.ownedPurchases());
        return null;
    }
}
