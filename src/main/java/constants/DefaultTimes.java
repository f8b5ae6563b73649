package constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Default times of the marketing push (SMP) messages: their lifetime, the delays of their
 * display, status and notification checks and retries (milliseconds), and the default
 * display/do-not-disturb windows a message without them gets. The delays are chosen values
 * (in line with TimeConstants); the server's message data overrides the windows.
 */
public final class DefaultTimes {
    /** How long a received marketing message stays valid (MarketingManager: expireTime = received + TTL). */
    public static final long MARKETING_TTL = 30L * TimeConstants.ONE_DAY;
    /** Delay before a displayed notification is checked again to see whether the user cleared it. */
    public static final long CHECK_NOTIFICATION_INTERVAL = TimeConstants.ONE_HOUR;
    /** Delay before the first cleared-notification check after a notification is shown. */
    public static final long CHECK_NOTIFICATION_CLEARED_DELAY = 10L * TimeConstants.ONE_MINUTE;
    /** Delay of a display postponed because it can't be shown now (MarketingNotification). */
    public static final long DISPLAY_DELAY = 10L * TimeConstants.ONE_MINUTE;
    /** Delay before a failed marketing step (status check, download) is tried again. */
    public static final long RETRY_DELAY = TimeConstants.ONE_HOUR;
    /** Feedback resend delay while the fail count is low (FeedbackSender). */
    public static final long SHORT_RETRY_INTERVAL = 10L * TimeConstants.ONE_MINUTE;
    /** Feedback resend delay once the fail count is high (FeedbackSender). */
    public static final long LONG_RETRY_INTERVAL = 6L * TimeConstants.ONE_HOUR;

    /** Minutes of the display window's start and end hours when the message gives none ([start, end]). */
    public static final List DEFAULT_MINUTES = Collections.unmodifiableList(Arrays.asList(0, 0));
    /** Do-not-disturb hours when the message gives none ([start, end]): 21:00 to 08:00. */
    public static final List DEFAULT_DO_NOT_DISTURB_TIME = Collections.unmodifiableList(Arrays.asList(21, 8));

    /** Locale of the resource-name matching (file names aren't localized text). */
    public static final java.util.Locale defaultLocale = java.util.Locale.ENGLISH;

    private DefaultTimes() {
    }
}
