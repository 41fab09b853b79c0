// Stand-in for Firebase's sessions registrar: each factory gives a new opaque component.
package com.google.firebase.sessions;

import androidx.lifecycle.d1_2;

public final class FirebaseSessionsRegistrar {
    public static Object a(d1_2 container) {
        return new Object();
    }

    public static Object b(d1_2 container) {
        return new Object();
    }
}
