/*
 * Receives measurement events and passes on only those whose name is in the owning EventFilter's
 * allowedEvents set, delivering just the event name to the filter's sink with code 2.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjm;

import collections.ReadOnlySet;

public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventFilter filter;

    public FilteredEventListener(final EventFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void onEvent(String s, final String s2, final Bundle bundle, final long n) {
        if (!this.filter.allowedEvents.contains(s2)) {
            return;
        }
        final Bundle bundle2 = new Bundle();
        final ReadOnlySet excludedEvents = AnalyticsEvents.excludedEvents;
        // When zzjm.zza gives null for the name, the raw event name is delivered instead; params
        // and timestamp are not included in the bundle.
        final String mappedName = zzjm.zza(s2);
        bundle2.putString("events", mappedName != null ? mappedName : s2);
        this.filter.sink.deliver(2, bundle2);
    }
}
