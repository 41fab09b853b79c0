// Stand-in for Play Billing's query-timeout task: reports SERVICE_TIMEOUT (-3) and no purchases.
package tasks;

import billing.BillingClientImpl;
import billing.BillingResult;
import billing.PurchasesResponseListener;

import com.google.android.gms.internal.play_billing.zzbw;

public final class TimeoutTask implements Runnable {
    private final PurchasesResponseListener listener;

    public TimeoutTask(int kind, BillingClientImpl client, PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only answers the listener; Play Billing also logs the timeout.
        listener.onQueryPurchasesResponse(new BillingResult(-3), zzbw.zzk());
    }
}
