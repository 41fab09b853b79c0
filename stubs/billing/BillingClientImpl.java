// Stand-in for the Play Billing client: it connects, knows every product asked for, finds no
// purchase and its purchase flow buys nothing, unless a test put a purchase here with
// setPurchases. Connection, product and flow answers come on the main thread; the purchase
// query runs on the client's executor.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import a2.w_2;

import builders.BillingClientBuilder;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import pending.PendingPurchasesParams;

public class BillingClientImpl {
    // Purchases the user owns; only a test's setPurchases puts any here.
    private static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;
    // The params of the last purchase flow launched, for tests to read.
    public BillingFlowParams lastFlowParams;

    /**
     * The builder and the pending-purchase params are ignored here.
     */
    public BillingClientImpl(PendingPurchasesParams pendingPurchasesParams, Context context,
            PurchasesUpdatedListener listener, BillingClientBuilder builder) {
        this.context = context;
        this.listener = listener;
    }

    public BillingClientImpl(PendingPurchasesParams pendingPurchasesParams, Context context,
            BillingClientBuilder builder) {
        this(pendingPurchasesParams, context, null, builder);
    }

    /** Test hook: the purchases the user owns from now on (none when called without any). */
    public static void setPurchases(Purchase... owned) {
        purchases.clear();
        purchases.addAll(Arrays.asList(owned));
    }

    /** Runs task on executor; onTimeout runs on handler if it has not ended after timeoutMillis. */
    public static Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout,
            Handler handler, ExecutorService executor) {
        Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /**
     * Setup always ends OK, unlike Play Billing, whose setup can fail, e.g. when the billing
     * service is unavailable.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            connected = true;
            stateListener.onBillingSetupFinished(new BillingResult(0));
        });
    }

    public Handler uiHandler() {
        return handler;
    }

    public ExecutorService executor() {
        return EXECUTOR;
    }

    /** OK once connected, else SERVICE_DISCONNECTED (-1). */
    public BillingResult currentConnectionResult() {
        return new BillingResult(connected ? 0 : -1);
    }

    public void logFailure(int kind, zzjd reason, BillingResult billingResult) {
        Log.w("BillingClient", "Call " + kind + " failed: " + reason + ", code " + billingResult.a);
    }

    List<Purchase> ownedPurchases() {
        return connected ? new ArrayList<>(purchases) : new ArrayList<>();
    }

    /**
     * Every id gets details, unlike Play Billing, which returns only products set up for the app.
     */
    public void queryProductDetailsAsync(List<String> productIds, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        try {
            for (String productId : productIds) {
                details.add(new ProductDetails(new JSONObject()
                        .put("productId", productId)
                        .put("type", "inapp")
                        .put("packageName", context.getPackageName())));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> detailsListener.onBillingResult(new BillingResult(0), new w_2(details)));
    }

    /** Ends with the owned purchases of the flow's products, or USER_CANCELED (1) when there are none. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastFlowParams = params;
        List<Purchase> bought = new ArrayList<>();
        for (ProductDetailsParams productParams : params.productDetailsParamsList) {
            String productId = productParams.productDetails.json.optString("productId");
            for (Purchase purchase : ownedPurchases()) {
                if (purchase.a().contains(productId)) {
                    bought.add(purchase);
                }
            }
        }
        handler.post(() -> {
            if (bought.isEmpty()) {
                listener.onPurchasesUpdated(new BillingResult(1), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(0), bought);
            }
        });
        return new BillingResult(0);
    }

    /** Marks the owned purchase with that token acknowledged; ITEM_NOT_OWNED (8) if there is none. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int responseCode = 8;
        for (Purchase purchase : ownedPurchases()) {
            if (params.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                responseCode = 0;
            }
        }
        BillingResult result = new BillingResult(responseCode);
        handler.post(() -> ackListener.onPaymentResult(result));
    }
}
