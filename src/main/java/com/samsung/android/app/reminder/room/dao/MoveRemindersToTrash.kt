/*
 * Copies the child rows of the given reminders into trash tables, covering alarm_event,
 * location_event, occasion_event, attached_file, card_data, contents, group_share, dates,
 * sync_dirty_field and due_date. Each table is copied by an INSERT OR IGNORE … SELECT filtered on
 * reminder_uuid IN the uuid list. Each of the ten copies is its own writable blocking call with
 * inTransaction set, run in the fixed order shown. Source rows are only read here, and the invoke
 * argument is never used.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

class MoveRemindersToTrash(private val database: TrashReader, private val uuids: List<String>) : (Any) -> Unit {
    override fun invoke(p: Any): Unit {
        val sb0 = StringBuilder()
        // The INSERT column list and the SELECT list are matched by position, so they must stay
        // the same length and order; OR IGNORE makes SQLite skip a row that conflicts with a
        // constraint instead of failing the statement.
        sb0.append("INSERT OR IGNORE INTO alarm_time_trash (reminder_uuid, alert_time, remind_time, repeat_weekdays, tpo_type, rrule, event_status, repeat_type, snooze_time, time_dismissed, notification_time, sound_type, alert_type, notify_type, extra) SELECT reminder_uuid, alert_time, remind_time, repeat_weekdays, tpo_type, rrule, event_status, repeat_type, snooze_time, time_dismissed, notification_time, sound_type, alert_type, notify_type, extra FROM alarm_event WHERE reminder_uuid IN (")
        // The IN list and the closing parenthesis come from SqlInClauseBuilder given the uuids;
        // the other half of the tables build theirs with appendPlaceholders instead.
        val q1 = SqlInClauseBuilder.buildInClause(this.uuids, sb0, ")", "toString(...)")
        // With isReadOnly false and inTransaction true, Room's performBlocking runs the executor
        // on a writable connection inside a transaction; the SQL and the uuids are handed to it
        // together.
        performBlocking(this.database.database, false, true, ExecuteSqlWithStringListBatch(q1, this.uuids))

        val sb1 = StringBuilder()
        sb1.append("INSERT OR IGNORE INTO alarm_place_trash (reminder_uuid, transition_type, prev_transition_type, latitude, longitude, address, locality, geofence_id, place_of_interest, unified_profile_type, unified_profile_name, during_option_start_time, during_option_end_time, radius, event_status, repeat_type, snooze_time, time_dismissed, notification_time, sound_type, alert_type, notify_type) SELECT reminder_uuid, transition_type, prev_transition_type, latitude, longitude, address, locality, geofence_id, place_of_interest, unified_profile_type, unified_profile_name, during_option_start_time, during_option_end_time, radius, event_status, repeat_type, snooze_time, time_dismissed, notification_time, sound_type, alert_type, notify_type FROM location_event WHERE reminder_uuid IN (")
        // appendPlaceholders writes one ? per uuid, separated by commas, so three uuids give ?,?,?
        // and the parameter count equals the list's size.
        appendPlaceholders(sb1, this.uuids.size)
        sb1.append(")")
        val sql1 = sb1.toString()
        // Each copy ends its own transaction before the next starts, so earlier trash tables are
        // already written when later copies run.
        performBlocking(this.database.database, false, true, ExecuteSqlWithStringList(sql1, this.uuids))

        val sb2 = StringBuilder()
        // Occasion rows go to alarm_occasion_trash; the trash table name differs from the source
        // table occasion_event, as with alarm_time_trash and alarm_place_trash.
        sb2.append("INSERT OR IGNORE INTO alarm_occasion_trash (reminder_uuid, occasion_key, occasion_type, occasion_event_type, occasion_event_repeat_type, occasion_event_info1, occasion_event_info2, occasion_name, occasion_info1, occasion_info2, occasion_info3, during_option_start_time, during_option_end_time, event_status, repeat_type, snooze_time, time_dismissed, notification_time, sound_type, alert_type, notify_type) SELECT reminder_uuid, occasion_key, occasion_type, occasion_event_type, occasion_event_repeat_type, occasion_event_info1, occasion_event_info2, occasion_name, occasion_info1, occasion_info2, occasion_info3, during_option_start_time, during_option_end_time, event_status, repeat_type, snooze_time, time_dismissed, notification_time, sound_type, alert_type, notify_type FROM occasion_event WHERE reminder_uuid IN (")
        val q2 = SqlInClauseBuilder.buildInClause(this.uuids, sb2, ")", "toString(...)")
        // DaoCallback gets the extra argument 1 together with the SQL and the uuids.
        performBlocking(this.database.database, false, true, DaoCallback(q2, this.uuids, 1))

        val sb3 = StringBuilder()
        // Only the file metadata columns are copied; _id, which attached_file has, appears in
        // neither list.
        sb3.append("INSERT OR IGNORE INTO attached_file_trash (reminder_uuid, original_image_path, is_resized, resize_image_hash, cloud_position, local_position) SELECT reminder_uuid, original_image_path, is_resized, resize_image_hash, cloud_position, local_position FROM attached_file WHERE reminder_uuid IN (")
        appendPlaceholders(sb3, this.uuids.size)
        sb3.append(")")
        val sql2 = sb3.toString()
        performBlocking(this.database.database, false, true, UuidTaskQuery(sql2, this.uuids, 1))

        val sb4 = StringBuilder()
        // card_data's is_deleted value is copied unchanged alongside the card payload columns.
        sb4.append("INSERT OR IGNORE INTO card_data_trash (reminder_uuid, app_card_type, data1, data2, data3, data4, data5, graph_external_id, graph_linked_resource_id, is_deleted) SELECT reminder_uuid, app_card_type, data1, data2, data3, data4, data5, graph_external_id, graph_linked_resource_id, is_deleted FROM card_data WHERE reminder_uuid IN (")
        val q3 = SqlInClauseBuilder.buildInClause(this.uuids, sb4, ")", "toString(...)")
        performBlocking(this.database.database, false, true, StringListStatementExecutor(q3, this.uuids))

        val sb5 = StringBuilder()
        // Column names here mix camel case (contentsType, isChecked) with snake case and must
        // match both table schemas exactly.
        sb5.append("INSERT OR IGNORE INTO contents_trash (reminder_uuid, contentsType, contentsTypeV2, text, isChecked, graph_uuid, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph) SELECT reminder_uuid, contentsType, contentsTypeV2, text, isChecked, graph_uuid, is_deleted_for_graph, is_graph_synced, is_dirty_for_graph FROM contents WHERE reminder_uuid IN (")
        appendPlaceholders(sb5, this.uuids.size)
        sb5.append(")")
        val sql3 = sb5.toString()
        performBlocking(this.database.database, false, true, StringArgsExecutor2(sql3, this.uuids))

        val sb6 = StringBuilder()
        // Sharing metadata such as creator, modifier and server times is carried over column for
        // column from group_share.
        sb6.append("INSERT OR IGNORE INTO group_share_trash (reminder_uuid, shared_item_id, creator_account, creator_name, modifier_account, modifier_name, server_created_time, server_modified_time) SELECT reminder_uuid, shared_item_id, creator_account, creator_name, modifier_account, modifier_name, server_created_time, server_modified_time FROM group_share WHERE reminder_uuid IN (")
        val q4 = SqlInClauseBuilder.buildInClause(this.uuids, sb6, ")", "toString(...)")
        performBlocking(this.database.database, false, true, StringListStatement2(q4, this.uuids))

        val sb7 = StringBuilder()
        // Date rows copy rrule, event state and notification columns together, so the trash copy
        // keeps the schedule as stored.
        sb7.append("INSERT OR IGNORE INTO dates_trash (reminder_uuid, start_time, end_time, all_day, next_start_time, next_end_time, rrule, event_status, snooze_time, time_dismissed, notification_time, notify_type, extra) SELECT reminder_uuid, start_time, end_time, all_day, next_start_time, next_end_time, rrule, event_status, snooze_time, time_dismissed, notification_time, notify_type, extra FROM dates WHERE reminder_uuid IN (")
        appendPlaceholders(sb7, this.uuids.size)
        sb7.append(")")
        val sql4 = sb7.toString()
        performBlocking(this.database.database, false, true, StringListExecuteTask(sql4, this.uuids))

        val sb8 = StringBuilder()
        // Rows come from sync_dirty_field but go into sync_dirty_trash; only the source table name
        // differs.
        sb8.append("INSERT OR IGNORE INTO sync_dirty_trash (reminder_uuid, item_status, item_color, alarm, contents_title, contents_text, web_card, app_card, attached_file, due_date, favorite, weight) SELECT reminder_uuid, item_status, item_color, alarm, contents_title, contents_text, web_card, app_card, attached_file, due_date, favorite, weight FROM sync_dirty_field WHERE reminder_uuid IN (")
        val q5 = SqlInClauseBuilder.buildInClause(this.uuids, sb8, ")", "toString(...)")
        performBlocking(this.database.database, false, true, StringListStatement(q5, this.uuids))

        val sb9 = StringBuilder()
        // due_date is the last table copied.
        sb9.append("INSERT OR IGNORE INTO due_date_trash (reminder_uuid, due_date, timezone) SELECT reminder_uuid, due_date, timezone FROM due_date WHERE reminder_uuid IN (")
        appendPlaceholders(sb9, this.uuids.size)
        sb9.append(")")
        val sql5 = sb9.toString()
        // The method returns after this copy without deleting any source rows or the reminders
        // themselves.
        performBlocking(this.database.database, false, true, ListArgumentExecutor(sql5, this.uuids))
    }
}
