package constants;

import android.content.Context;

/**
 * The notification templates of a marketing push (SMP) message and the resource fields each one
 * needs. "f" (feed, the collapsed view) is 1 basic, 2 banner, 3 flipper; "e" (event, the
 * expanded view) is 1 none, 2 big picture, 3 none, 4 big text, 5 flipper (as
 * MarketingNotificationHandler builds them). The tables are indexed by type - 1; the field names
 * are the keys FlipParser reads (text from the resource JSON, images from the resource files).
 */
public final class ChannelValidator {
    public static final int FEED_TYPE_COUNT = 3;
    public static final int EVENT_TYPE_COUNT = 5;

    /** Images of each feed type: the basic view shows the icons, banner and flipper their own images. */
    public static final String[][] feedImageFields = {
            {"largeIcon", "smallIcon"},
            {"banner", "smallIcon"},
            {"flip_f", "smallIcon"}
    };
    /** Images of each event type: big picture and the expanded flipper. */
    public static final String[][] eventImageFields = {
            {},
            {"bigPicture"},
            {},
            {},
            {"flip_e"}
    };
    /** Texts of each feed type: only the basic view shows title and text (applyBasicContent). */
    public static final String[][] feedTextFields = {
            {"contentTitle", "contentText"},
            {},
            {}
    };
    /** Texts of each event type: big picture and big text show title, text and the optional sub text. */
    public static final String[][] eventTextFields = {
            {},
            {"contentTitle", "contentText", "subContentText"},
            {},
            {"contentTitle", "contentText", "subContentText"},
            {}
    };

    private ChannelValidator() {
    }

    /** Whether a message of this feed and event type can be shown (both types known). */
    public static boolean isSupported(Context context, int feedType, int eventType) {
        return isSupportedType(context, feedType, eventType);
    }

    /** Whether the feed ("f_type") and event ("e_type") types are ones a notification is built for. */
    public static boolean isSupportedType(Context context, int feedType, int eventType) {
        return feedType >= 1 && feedType <= FEED_TYPE_COUNT && eventType >= 1 && eventType <= EVENT_TYPE_COUNT;
    }
}
