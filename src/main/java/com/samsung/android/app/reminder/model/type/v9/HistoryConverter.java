/*
 * Converts SearchHistory.HistoryType to and from its ordinal; an out-of-range int throws
 * ArrayIndexOutOfBoundsException.
 */
package com.samsung.android.app.reminder.model.type.v9;

public class HistoryConverter {

    public static int toInteger(SearchHistory.HistoryType type) {
        return type.ordinal();
    }

    public static SearchHistory.HistoryType toHistoryType(int type) {
        return SearchHistory.HistoryType.values()[type];
    }

}
