/*
 * Stores HistoryType as its enum ordinal and reads it back, so reordering the enum constants
 * changes what stored rows mean.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.model;

public class HistoryConverter {

    public static SearchHistory.HistoryType toHistoryType(int value) {
        // A value outside the range from 0 to the constant count minus one throws
        // ArrayIndexOutOfBoundsException.
        return SearchHistory.HistoryType.values()[value];
    }

    public static int toInteger(SearchHistory.HistoryType value) {
        return value.ordinal();
    }
}
