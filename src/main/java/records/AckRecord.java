package records;

/**
 * One row of the "ack" table of smp.db: the acknowledgement of a received push request, waiting
 * to be sent to the server. failCount counts the failed sends so far.
 */
public final class AckRecord {
    public final String requestId;
    public final String errorCode;
    public final long timestamp;
    public final long failCount;
    public final String errorMessage;

    public AckRecord(String requestId, String errorCode, long timestamp, long failCount, String errorMessage) {
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.timestamp = timestamp;
        this.failCount = failCount;
        this.errorMessage = errorMessage;
    }
}
