// Stand-in for a Play Billing internal message builder: zzQ builds, here the builder itself.
package com.google.android.gms.internal.play_billing;

public class zzkh {
    public Object zzQ() {
        return this;
    }
}
