/*
 * Collects the content URIs the app uses to reach its own reminder provider, its command endpoint
 * and two external search providers, plus the column projection for search results. Each URI is
 * either parsed whole or built by appending one path segment to a base, so a derived URI such as
 * viewDetailUri is its base followed by /viewdetail. All are created once during class
 * initialization and then shared as constants.
 */
package reminder.data;

import android.net.Uri;

public abstract class ReminderProvider {
    public static final Uri aiSearchBaseUri;
    public static final Uri aiSearchQueryUri;
    public static final Uri aiSearchUri;
    /**
     * Java runs static initializers in textual order, so this and commandUri must stay above
     * insertUri and the static block, which append segments to them.
     */
    public static final Uri baseUri = Uri.parse("content://com.samsung.android.app.reminder/reminder");
    public static final Uri commandUri = Uri.parse("content://com.samsung.android.app.reminder.command");
    public static final Uri contentsUri;
    public static final Uri conditionPresetUri = Uri.parse("content://com.samsung.android.app.reminder/open/condition_preset");
    public static final Uri deleteUri;
    /**
     * Shared-space membership changes; same authority as baseUri.
     */
    public static final Uri groupShareUri;
    /**
     * Example: the base reminder path with insert appended gives a path ending in
     * /reminder/insert.
     */
    public static final Uri insertUri = Uri.withAppendedPath(baseUri, "insert");
    public static final Uri openReminderUri;
    public static final Uri quotaUpdatedUri;
    /**
     * Projection for search queries: row id, uuid, title, text and a similarity column; callers
     * that read by index depend on this order.
     */
    public static final String[] searchColumns = {"_id", "uuid", "title", "text", "similarity"};
    public static final Uri settingInfoUri;
    public static final Uri spaceCategoryUri;
    public static final Uri spaceGraphUri;
    public static final Uri suggestionsBaseUri;
    public static final Uri suggestionsQueryUri;
    public static final Uri suggestionsSearchUri;
    public static final Uri syncStateChangeUri;
    public static final Uri trashUri;
    public static final Uri updateUri;
    public static final Uri viewDetailUri;

    static {
        viewDetailUri = Uri.withAppendedPath(baseUri, "viewdetail");
        deleteUri = Uri.withAppendedPath(baseUri, "delete");
        updateUri = Uri.withAppendedPath(baseUri, "update");
        trashUri = Uri.parse("content://com.samsung.android.app.reminder/reminder_trash");
        spaceCategoryUri = Uri.parse("content://com.samsung.android.app.reminder/space_category");
        // Built from spaceCategoryUri, so it must come after the line that assigns it; it yields
        // the space-category path plus /graph.
        spaceGraphUri = Uri.withAppendedPath(spaceCategoryUri, "graph");
        groupShareUri = Uri.parse("content://com.samsung.android.app.reminder/group_share");
        Uri.parse("content://com.samsung.android.app.reminder/reminder_image_file");
        openReminderUri = Uri.parse("content://com.samsung.android.app.reminder/open/reminder");
        contentsUri = Uri.parse("content://com.samsung.android.app.reminder/open/contents");
        Uri.parse("content://com.samsung.android.app.reminder/open/alarm_event");
        Uri.parse("content://com.samsung.android.app.reminder/open/location_event");
        Uri.parse("content://com.samsung.android.app.reminder/open/occasion_event");
        Uri.parse("content://com.samsung.android.app.reminder/open/attached_file");
        Uri.parse("content://com.samsung.android.app.reminder/open/sync_dirty_field");
        Uri.parse("content://com.samsung.android.app.reminder/open/dates");
        Uri.parse("content://com.samsung.android.app.reminder/open/space_category");
        Uri.parse("content://com.samsung.android.app.reminder/open/reminder_time_view");
        Uri.parse("content://com.samsung.android.app.reminder/open/reminder_time_view_v2");
        settingInfoUri = Uri.parse("content://com.samsung.android.app.reminder/open/setting_info");
        // Both command URIs hang off commandUri, a separate authority from baseUri, ending in
        // /sync_state_change and /quota_updated.
        syncStateChangeUri = Uri.withAppendedPath(commandUri, "sync_state_change");
        quotaUpdatedUri = Uri.withAppendedPath(commandUri, "quota_updated");
        // Each external search provider gets three URIs: the versioned reminder path, the provider
        // root, and the reminder path plus /search for queries; the suggestions provider repeats
        // this pattern.
        aiSearchUri = Uri.parse("content://com.samsung.android.scs.ai.search/v1/reminder");
        aiSearchBaseUri = Uri.parse("content://com.samsung.android.scs.ai.search/");
        aiSearchQueryUri = Uri.withAppendedPath(aiSearchUri, "search");
        suggestionsSearchUri = Uri.parse("content://com.samsung.android.smartsuggestions.search/v1/reminder");
        suggestionsBaseUri = Uri.parse("content://com.samsung.android.smartsuggestions.search/");
        suggestionsQueryUri = Uri.withAppendedPath(suggestionsSearchUri, "search");
    }
}
