package app.alarm;

/**
 * Mutable triple of name, count and timestamp; the no-argument constructor leaves null and zero
 * values.
 */
public final class TimedValue
{
    public long timestamp;

    public String name;
    
    public int count;
    
    public TimedValue(final String name, final int count, final long timestamp) {
        this.timestamp = timestamp;
        this.name = name;
        this.count = count;
    }
    
    public TimedValue() {
    }
}
