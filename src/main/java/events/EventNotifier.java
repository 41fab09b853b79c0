/*
 * One call that hands a listener an event source, together with a beforeHistory flag.
 */
package events;

public interface EventNotifier {
    void dispatch(EventListener listener, EventSource instance, boolean beforeHistory);
}
