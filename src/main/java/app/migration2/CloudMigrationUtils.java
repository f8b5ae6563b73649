package app.migration2;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.log2.Logger2;

import android.database.Cursor;

public abstract class CloudMigrationUtils {

    /**
     * Checks whether target contains all bits from source.
     *
     * @param target candidate flags
     * @param source required flags
     * @return true when all bits from source exist in target
     */
    public static final boolean hasAllFlags(int target, int source) {
        // OR-ing source into target leaves target unchanged only when every source bit is already
        // set; e.g. target 0b110 and source 0b010 give true.
        return (source | target) == target;
    }

    /**
     * Counts the rows of the given table modified after a fixed time that are not deleted anywhere,
     * limited to recurring rows and to the synced rows of the given group type.
     *
     * @param v00Store   database to query
     * @param tableName  event table name
     * @param groupType  group type (0 or 2 adds a sync condition)
     * @return row count
     */
    public static int countUpgradeRecords(SupportSQLiteDatabase v00Store, String tableName, int groupType) {

        // Rows count only when this column is strictly greater than the fixed epoch-millisecond
        // cutoff below.
        final String sortField = "last_modified_time";

        final String reminderUuidColumn = ".reminder_uuid";
        final String reminderIdField = "reminder.uuid";

        String countSelect = "SELECT count(`reminder_uuid`) as count FROM";

        final String deletedCloudCondition = " AND  is_deleted_for_cloud = 0";
        final String deletedGearCondition = " AND is_deleted_for_gear = 0";
        final String deletedGraphCondition = " AND is_deleted_for_graph = 0";
        final String deletedGroupCondition = " AND is_deleted_for_group_share = 0";

        // Add condition based on table
        String repeatCondAlarm = null;

        // Fixed cutoff in epoch milliseconds, inserted into the SQL as a bare number.
        String syncSortField = String.valueOf(1741597200000L);


        // Unknown table names add no recurrence filter, so all matching rows are counted.
        if ("alarm_event".equals(tableName)) {
            // Rows that have a recurrence rule
            repeatCondAlarm = " AND `rrule` IS NOT NULL AND `rrule` != \"\"";
        } else if ("location_event".equals(tableName) || "occasion_event".equals(tableName)) {
            // Rows whose repeat_type is 10
            repeatCondAlarm = " AND `repeat_type` = 10";
        } else if ("dates".equals(tableName)) {
            // Rows that have a recurrence rule
            repeatCondAlarm = " AND `rrule` IS NOT NULL AND `rrule` != \"\"";
        }

        String syncCondAlarm = null;
        // Group types other than 0 and 2 add no sync condition, counting every group.
        switch (groupType) {
            case 2:
                syncCondAlarm = " AND group_type = 2 AND is_graph_synced = 1";
                break;
            case 0:
                syncCondAlarm = " AND group_type = 0 AND is_cloud_synced = 1";
                break;
        }

        final String operator = " > ";
        // The table name is concatenated unquoted into the join clause and backtick-quoted
        // elsewhere; it must be a plain identifier.
        final String query = countSelect + " " + "`" + tableName + "`" + " LEFT JOIN reminder ON " + tableName + reminderUuidColumn + " = " + reminderIdField + " WHERE `" + sortField + "`" + operator + syncSortField + (repeatCondAlarm != null ? repeatCondAlarm : "") + deletedCloudCondition + deletedGearCondition + deletedGraphCondition + deletedGroupCondition + (syncCondAlarm != null ? syncCondAlarm : "");
        int count;
        // try-with-resources closes the cursor even when the column lookup throws.
        try (Cursor c = v00Store.query(query)) {
            // An aggregate count always returns one row, but an empty cursor is still treated as
            // zero.
            if (c.getCount() > 0) {
                c.moveToFirst();
                count = c.getInt(c.getColumnIndexOrThrow("count"));
            } else {
                count = 0;
            }
        }
        // Logged at error level so the count shows up in the migration log whatever the log
        // setting.
        Logger2.logError("CloudMigrationUpdateUtils", "upgradeDB32to33 getAlarmCountHolidayMigration " + tableName + " " + count);

        return count;
    }


    /**
     * Counts the rows of the given table modified after a fixed time that are not deleted anywhere,
     * limited to the synced rows of the given group type.
     *
     * @param v00Store  database to query
     * @param tableName event table name
     * @param groupType group type (0 or 2 adds a sync condition)
     * @return row count
     */
    public static int countPreNotifyRecords(SupportSQLiteDatabase v00Store, String tableName, int groupType) {

        final String sortField = "last_modified_time";

        final String reminderUuidColumn = ".reminder_uuid";
        final String reminderIdField = "reminder.uuid";

        String countSelect = "SELECT count(`reminder_uuid`) as count FROM";

        final String deletedCloudCondition = " AND  is_deleted_for_cloud = 0";
        final String deletedGearCondition = " AND is_deleted_for_gear = 0";
        final String deletedGraphCondition = " AND is_deleted_for_graph = 0";
        final String deletedGroupCondition = " AND is_deleted_for_group_share = 0";

        // A later fixed cutoff than the upgrade count, in epoch milliseconds.
        String syncSortField = String.valueOf(1757408400000L);

        String syncCondAlarm = null;
        switch (groupType) {
            case 2:
                syncCondAlarm = " AND group_type = 2 AND is_graph_synced = 1";
                break;
            case 0:
                syncCondAlarm = " AND group_type = 0 AND is_cloud_synced = 1";
                break;
        }

        final String operator = " > ";
        // Same query as countUpgradeRecords without the recurrence filter, so every row type
        // counts.
        final String query = countSelect + " " + "`" + tableName + "`" + " LEFT JOIN reminder ON " + tableName + reminderUuidColumn + " = " + reminderIdField + " WHERE `" + sortField + "`" + operator + syncSortField + deletedCloudCondition + deletedGearCondition + deletedGraphCondition + deletedGroupCondition + (syncCondAlarm != null ? syncCondAlarm : "");
        int count;
        // The cursor is closed on exit even when the count column is missing.
        try (Cursor c = v00Store.query(query)) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                count = c.getInt(c.getColumnIndexOrThrow("count"));
            } else {
                count = 0;
            }
        }
        Logger2.logError("CloudMigrationUpdateUtils", "getCountPreNotifyMigration getAlarmCountHolidayMigration " + tableName + " " + count);

        return count;
    }
}
