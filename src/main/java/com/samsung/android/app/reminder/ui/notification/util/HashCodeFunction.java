/*
 * Maps a String to its hash code, negating negative values, to build group notification tags.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import java.util.function.Function;

public final class HashCodeFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        int hashCode = ((String) obj).hashCode();
        return Integer.valueOf(hashCode <= 0 ? hashCode * -1 : hashCode);
    }
}
