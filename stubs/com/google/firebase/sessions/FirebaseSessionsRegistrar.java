// Stand-in for Firebase's sessions registrar: each factory gives a new opaque component.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseSessionsRegistrar {
    public static Object a(ComponentContainer container) {
        return new Object();
    }

    public static Object b(ComponentContainer container) {
        return new Object();
    }
}
