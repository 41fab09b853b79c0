// Stand-in for Firebase's data-transport registrar: each factory gives a new opaque component.
package com.google.firebase.datatransport;

import androidx.lifecycle.d1_2;

public final class TransportRegistrar {
    public static Object a(d1_2 container) {
        return new Object();
    }

    public static Object b(d1_2 container) {
        return new Object();
    }

    public static Object c(d1_2 container) {
        return new Object();
    }
}
