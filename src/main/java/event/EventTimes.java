package event;

/**
 * Default times of an event that has only a start.
 */
public final class EventTimes {

    /** An event without an end lasts one hour. */
    public static final long DEFAULT_DURATION_MILLIS = 60 * 60 * 1000L;

    private EventTimes() {
    }

    public static long defaultEndTime(long startMillis) {
        return startMillis + DEFAULT_DURATION_MILLIS;
    }
}
