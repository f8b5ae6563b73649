/*
 * Holds column-name constants for the search history table, matching the names used in the DAO's
 * SQL.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.model;

public class Columns {

    public interface SearchHistory {
        String _ID = "_id";
        String TYPE = "type";
        String KEYWORD = "keyword";
        String UPDATE_TIME = "update_time";
    }
}
