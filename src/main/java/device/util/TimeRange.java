package device.util;

/**
 * One display window of a marketing message, from start to end; end may be earlier than start,
 * when the window runs past midnight.
 */
public final class TimeRange {
    public final TimeOfDay2 start;
    public final TimeOfDay2 end;

    public TimeRange(TimeOfDay2 start, TimeOfDay2 end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "[" + start + " ~ " + end + "]";
    }
}
