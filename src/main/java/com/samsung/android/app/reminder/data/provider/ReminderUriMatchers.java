/*
 * Builds the one shared UriMatcher that maps content URIs under the
 * "com.samsung.android.app.reminder" authority to int codes. The static block fills it once, when
 * the class is initialised. Callers match a Uri against URI_MATCHER and switch on the returned
 * code.
 */
package com.samsung.android.app.reminder.data.provider;

import android.content.UriMatcher;

public abstract class ReminderUriMatchers {
    /**
     * Public and static, so every user shares the same mappings added below.
     */
    public static final UriMatcher URI_MATCHER;

    static {
        // -1 is the code for the root path, and match() returns -1 for any URI that is not
        // registered.
        UriMatcher uriMatcher = new UriMatcher(-1);
        URI_MATCHER = uriMatcher;
        uriMatcher.addURI("com.samsung.android.app.reminder", "reminder", 1);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "reminder/#", 2);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "search_suggest_regex_query", 18);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "search_suggest_regex_query/#", 19);
        // The open/ tables from 201 to 222 come in pairs: an odd code for the whole table and the
        // next even code for one row by numeric id, as open/dates gives 215 and open/dates/7 gives
        // 216.
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/reminder", 201);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/reminder/#", 202);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/contents", 203);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/contents/#", 204);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/card_data", 205);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/card_data/#", 206);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/alarm_event", 207);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/alarm_event/#", 208);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/location_event", 209);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/location_event/#", 210);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/occasion_event", 211);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/occasion_event/#", 212);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/attached_file", 213);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/attached_file/#", 214);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/dates", 215);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/dates/#", 216);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/space_category", 217);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/space_category/#", 218);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/group_share", 219);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/group_share/#", 220);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/sync_dirty_field", 221);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/sync_dirty_field/#", 222);
        // From 223 on, each entry has only a table path with no "/#" form, and the codes run
        // consecutively up to 228.
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/reminder_time_view", 223);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/setting_info", 224);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/wear_os_sync_info", 225);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/view_search", 226);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/reminder_trash", 227);
        URI_MATCHER.addURI("com.samsung.android.app.reminder", "open/condition_preset", 228);
    }
}
