/*
 * Continuation frame for MainActivity.queryPurchases: resuming it stores the result and calls
 * queryPurchases again, passing this same frame.
 */
package app.callbacks;

import com.zaltevik.simpletodolist.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivitySuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MainActivity activity;

    public ActivitySuspendContinuation(MainActivity mainActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entry while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.activity.queryPurchases(this);
    }
}
