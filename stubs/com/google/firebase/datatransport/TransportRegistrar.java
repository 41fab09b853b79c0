// Stand-in for Firebase's data-transport registrar: each factory gives a new opaque component.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer container) {
        return new Object();
    }

    public static Object b(ComponentContainer container) {
        return new Object();
    }

    public static Object c(ComponentContainer container) {
        return new Object();
    }
}
