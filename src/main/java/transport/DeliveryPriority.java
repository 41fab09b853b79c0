/*
 * Priority levels that SchedulingConfig maps to PriorityConfig values.
 */
package transport;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
