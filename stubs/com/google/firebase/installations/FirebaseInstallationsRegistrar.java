// Stand-in for Firebase's installations registrar: its factory gives a new opaque component.
package com.google.firebase.installations;

import androidx.lifecycle.d1_2;

public final class FirebaseInstallationsRegistrar {
    public static Object a(d1_2 container) {
        return new Object();
    }
}
