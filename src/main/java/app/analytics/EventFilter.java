/*
 * Registers a FilteredEventListener with the measurement SDK as soon as it is built; that listener
 * later reads allowedEvents and sink from this object to choose and deliver events.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import connector.EventSink;

import java.util.HashSet;

public final class EventFilter {
    public final HashSet allowedEvents;
    public final EventSink sink;

    public EventFilter(final AppMeasurementSdk appMeasurementSdk, final EventSink sink) {
        this.sink = sink;
        appMeasurementSdk.registerOnMeasurementEventListener(new FilteredEventListener(this));
        this.allowedEvents = new HashSet<>();
    }
}
