// Stand-in for Firebase's analytics-connector registrar: its factory gives a new opaque component.
package com.google.firebase.analytics.connector.internal;

import androidx.lifecycle.d1_2;

public final class AnalyticsConnectorRegistrar {
    public static Object zza(d1_2 container) {
        return new Object();
    }
}
