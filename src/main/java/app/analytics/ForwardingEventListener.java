/*
 * Forwards measurement events to the registration's sink with code 3, skipping events whose first
 * argument is null or whose name is in AnalyticsEvents.excludedEvents.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class ForwardingEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventListenerRegistration registration;

    public ForwardingEventListener(final EventListenerRegistration registration) {
        this.registration = registration;
    }

    @Override
    public final void onEvent(final String s, final String s2, final Bundle bundle, final long n) {
        if (s != null && !AnalyticsEvents.excludedEvents.contains(s2)) {
            final Bundle bundle2 = new Bundle();
            // The outgoing bundle carries the name, the event timestamp and the original params
            // bundle nested under "params".
            bundle2.putString("name", s2);
            bundle2.putLong("timestampInMillis", n);
            bundle2.putBundle("params", bundle);
            this.registration.sink.deliver(3, bundle2);
        }
    }
}
