package events;

/**
 * The object whose lifecycle listeners are told about.
 */
public class EventSource {
}
