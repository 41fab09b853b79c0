// Stand-in for Play Billing's internal failure reasons that the client logs.
package com.google.android.gms.internal.play_billing;

public enum zzjd {
    MISSING_RESULT_FROM_EXECUTE_ASYNC
}
