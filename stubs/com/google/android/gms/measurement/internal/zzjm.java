// Stand-in for the measurement SDK's event-name lookup: it knows no public names, so zza always
// returns null and callers fall back to the raw name.
package com.google.android.gms.measurement.internal;

public final class zzjm {
    public static String zza(String name) {
        return null;
    }
}
