package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import app.log2.Logger2;

public abstract class IntLogHelper {
    /**
     * Appends the value to the caller's builder and logs the full message under the tag.
     */
    public static void log(StringBuilder builder, int value, String tag) {
        builder.append(value);
        Logger2.logInfo(tag, builder.toString());
    }
}
