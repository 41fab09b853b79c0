/*
 * Registers a ForwardingEventListener with the measurement SDK when constructed; that listener
 * reads this object's sink to hand on the events it accepts.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import connector.EventSink;

public final class EventListenerRegistration {
    public final EventSink sink;

    public EventListenerRegistration(final AppMeasurementSdk appMeasurementSdk, final EventSink sink) {
        this.sink = sink;
        appMeasurementSdk.registerOnMeasurementEventListener(new ForwardingEventListener(this));
    }
}
