/*
 * Immutable pair of a timestamp and a LogEventDropped reason, both set once in the constructor.
 */
package app.telemetry;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class EventDropCount {
    public final LogEventDropped.Reason reason;
    public final long timestamp;

    static {
        LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
    }

    public EventDropCount(long timestamp, LogEventDropped.Reason reason) {
        this.timestamp = timestamp;
        this.reason = reason;
    }
}
