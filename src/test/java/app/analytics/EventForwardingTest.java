/*
 * Robolectric tests for EventFilter and EventListenerRegistration. Each bridge is built over one
 * AppMeasurementSdk, and the test takes the listener it registered there and feeds that listener
 * events. The sink lambda records each forwarded code and bundle in two lists, so the assertions
 * can check which events reached the EventSink and in what form.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import connector.EventSink;

@RunWith(RobolectricTestRunner.class)
public class EventForwardingTest {
    private final AppMeasurementSdk sdk = new AppMeasurementSdk();
    private final List<Integer> codes = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private final EventSink sink = (code, bundle) -> {
        codes.add(code);
        bundles.add(bundle);
    };

    @Test
    public void filterForwardsOnlyAllowedNames() {
        EventFilter filter = new EventFilter(sdk, sink);
        // Assumes that building the filter registered exactly one listener, at index 0.
        AppMeasurementSdk.OnEventListener listener = sdk.listeners.get(0);
        // Sent before purchase is allowed, so this event is expected to be dropped.
        listener.onEvent("app", "purchase", new Bundle(), 1L);
        filter.allowedEvents.add("purchase");
        listener.onEvent("app", "purchase", new Bundle(), 2L);
        listener.onEvent("app", "login", new Bundle(), 3L);
        // Only the event sent after allowing purchase gets through, giving one sink call with code
        // 2, while login stays blocked.
        assertEquals(Collections.singletonList(2), codes);
        // The filter puts the event name under the "events" key.
        assertEquals("purchase", bundles.get(0).getString("events"));
    }

    @Test
    public void registrationForwardsAllButExcludedNamesAndMissingOrigins() {
        new EventListenerRegistration(sdk, sink);
        // As above, construction is expected to register one listener, at index 0.
        AppMeasurementSdk.OnEventListener listener = sdk.listeners.get(0);
        Bundle params = new Bundle();
        listener.onEvent("app", "purchase", params, 5L);
        // session_start is expected to be held back as an excluded name.
        listener.onEvent("app", "session_start", new Bundle(), 6L);
        // An event with a null origin is dropped as well.
        listener.onEvent(null, "login", new Bundle(), 7L);
        assertEquals(Collections.singletonList(3), codes);
        Bundle sent = bundles.get(0);
        assertEquals("purchase", sent.getString("name"));
        // The listener's timestamp argument arrives as timestampInMillis.
        assertEquals(5L, sent.getLong("timestampInMillis"));
        // assertSame shows that the original params Bundle is nested in the forwarded bundle
        // rather than copied.
        assertSame(params, sent.getBundle("params"));
    }
}
