package constants;

/**
 * Time spans in milliseconds of the marketing push (SMP) code: unit sizes and the delays and
 * windows of its retries, uploads and clean-ups.
 */
public final class TimeConstants {
    public static final long ONE_SECOND = 1000L;
    public static final long SECOND_MILLIS = ONE_SECOND;
    public static final long ONE_MINUTE = 60L * ONE_SECOND;
    public static final long MILLIS_PER_MINUTE = ONE_MINUTE;
    public static final long MINUTE_IN_MILLIS = ONE_MINUTE;
    public static final long ONE_HOUR = 60L * ONE_MINUTE;
    public static final long hourMillis = ONE_HOUR;
    public static final long ONE_DAY = 24L * ONE_HOUR;

    /** Feedback rows older than this are no longer sent (MarketingDatabase.getWaitingFeedbacks). */
    public static final long waitWindowMillis = 7L * ONE_DAY;
    /** Least time between two upload alarms set for init (SmpUtils). */
    public static final long COOLING_PERIOD = ONE_HOUR;
    /** Delay of the upload alarm set for init (SmpUtils). */
    public static final long ALARM_DELAY = ONE_MINUTE;
    /** Delay before an ack send that failed is tried again (AckSender). */
    public static final long ACK_RETRY_DELAY = 10L * ONE_MINUTE;
    /** Unit of the server's ack period (AckSender): the period is given in hours. */
    public static final long ACK_PERIOD_UNIT = ONE_HOUR;
    /** Delay of the FCM complementary event retry (CommonActionHandler). */
    public static final long retryDelay = ONE_HOUR;
    /** How long a displayed or failed marketing stays before it is deleted (MarketingManager). */
    public static final long OVERDATED_DELETE_DELAY = ONE_DAY;
    /** Least time between two scans for incomplete marketings (MarketingManager). */
    public static final long INCOMPLETE_REQUEST_INTERVAL = 10L * ONE_MINUTE;
    /** Delay of the FCM complementary event after a token update (MarketingManager). */
    public static final long FCM_COMPLEMENTARY_EVENT_DELAY = ONE_MINUTE;
    /** Step of the feedback upload retry delay, times the fail count (WebIdRegistration). */
    public static final long retryInterval = ONE_HOUR;
    /** Delay of the first three upload retries when no feedback waits (WebIdRegistration). */
    public static final long shortRetryDelay = 5L * ONE_MINUTE;

    private TimeConstants() {
    }
}
