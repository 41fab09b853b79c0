package listeners;

import app.callbacks.PurchaseResultHandler;

import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.PurchasesResponseListener;
import billing.PurchasesResult;

import com.android.billingclient.api.Purchase;
import com.zaltevik.simpletodolist.MainActivity;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

/**
 * MainActivity's billing listener. Built with the activity (26) it is the connection listener:
 * once connected, billing is enabled and the remove-ads product is fetched into
 * PurchaseResultHandler. Built alone (11) it is the purchase-query listener that completes
 * deferredResult.
 */
public final class BillingListener implements BillingClientStateListener, PurchasesResponseListener {
    public final MainActivity activity;
    public CompletableDeferred<PurchasesResult> deferredResult;

    /**
     * kind is not stored; which constructor ran decides the role.
     */
    public BillingListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    /**
     * activity is null here, so only onQueryPurchasesResponse suits this instance.
     */
    public BillingListener(int kind) {
        this.activity = null;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK. On any other code billing stays disabled
        // and no product is queried.
        if (billingResult.getResponseCode() == 0) {
            activity.billingEnabled = true;
            activity.billingClient.queryProductDetailsAsync(
                    Collections.singletonList("stdl_remove_ads"), new PurchaseResultHandler(activity));
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // deferredResult must be set before the query answers, or this throws.
        deferredResult.complete(new PurchasesResult(billingResult, purchases));
    }
}
