// Stand-in for Play Billing's internal precondition helper: zzc checks a value is not null.
package com.google.android.gms.internal.play_billing;

public final class zzbj {
    public static <T> T zzc(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
