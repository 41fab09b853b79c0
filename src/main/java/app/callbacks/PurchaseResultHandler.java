/*
 * Handles two billing results for MainActivity. onBillingResult keeps the first product details
 * entry when billingResult.a is 0. For a user not yet marked as paid, onPaymentResult with
 * billingResult.a equal to 0 saves the stdl_user_has_paid preference, sets userHasPaid, finishes
 * the activity and starts it again with its own intent.
 */
package app.callbacks;

import a2.w_2;

import com.zaltevik.simpletodolist.MainActivity;

import billing.AcknowledgePurchaseResponseListener;
import billing.BillingResult;
import billing.ProductDetails;
import billing.ProductDetailsResponseListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultHandler implements AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    public final MainActivity activity;

    public PurchaseResultHandler(MainActivity activity2) {
        this.activity = activity2;
    }

    public void onBillingResult(BillingResult billingResult, w_2 productDetailsResult) {
        int i = MainActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a == 0) {
            // Only element 0 of the list in p is kept; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            Object obj = ((List) productDetailsResult.p).get(0);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            this.activity.productDetails = (ProductDetails) obj;
        }
    }

    public void onPaymentResult(BillingResult billingResult) {
        int i = MainActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a == 0) {
            MainActivity mainActivity = this.activity;
            // This guard stops a second successful result from writing the preference again and
            // restarting the activity again.
            if (!mainActivity.userHasPaid) {
                // Stores the paid state under key stdl_user_has_paid before the restart.
                this.activity.preferenceService.setBooleanPreference(this.activity, "stdl_user_has_paid", true);
                MainActivity mainActivity2 = this.activity;
                mainActivity2.userHasPaid = true;
                // The activity is finished first; its same intent object is then reused to launch
                // a new instance.
                mainActivity2.finish();
                // Restart the activity so the paid state takes effect
                this.activity.getIntent().setFlags(268435456);
                this.activity.startActivity(this.activity.getIntent());
            }
        }
    }
}
