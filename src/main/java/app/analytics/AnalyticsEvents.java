package app.analytics;

import collections.ReadOnlySet;

/**
 * Constants only; event names match exactly and case-sensitively.
 */
public final class AnalyticsEvents {
    /**
     * Events the measurement SDK logs by itself; they are not forwarded to the connector's sink.
     */
    public static final ReadOnlySet excludedEvents = new ReadOnlySet("app_exception", "app_update", "first_open", "session_start", "user_engagement");
}
