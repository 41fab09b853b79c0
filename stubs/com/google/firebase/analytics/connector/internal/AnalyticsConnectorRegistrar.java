// Stand-in for Firebase's analytics-connector registrar: its factory gives a new opaque component.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object zza(ComponentContainer container) {
        return new Object();
    }
}
