package v3;

public enum SchedulingFlag {
    DEVICE_IDLE
}
