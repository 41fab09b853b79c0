/*
 * Flags a PriorityConfig can carry; DEVICE_IDLE is the only constant.
 */
package scheduling;

public enum SchedulingFlag {
    DEVICE_IDLE
}
