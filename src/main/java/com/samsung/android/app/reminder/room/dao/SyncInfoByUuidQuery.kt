package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Runs a sync-info select (uuid, cloud_uuid, graph_uuid, last_modified_time, group_id and the
 * per-target deleted / synced / dirty flags) with one placeholder per id, and returns each row as a
 * Reminder holding only those fields. The caller's SQL picks which uuid column the ids match.
 */
class SyncInfoByUuidQuery(
    private val query: String,
    private val ids: List<String?>
) : (SQLiteConnection) -> List<Reminder> {

    override fun invoke(connection: SQLiteConnection): List<Reminder> {
        val statement = connection.prepare(query)
        try {
            ids.forEachIndexed { index, id ->
                if (id == null) statement.bindNull(index + 1) else statement.bindText(index + 1, id)
            }
            val uuid = getColumnIndexOrThrow(statement, "uuid")
            val cloudUuid = getColumnIndexOrThrow(statement, "cloud_uuid")
            val graphUuid = getColumnIndexOrThrow(statement, "graph_uuid")
            val modifiedTime = getColumnIndexOrThrow(statement, "last_modified_time")
            val deletedForGear = getColumnIndexOrThrow(statement, "is_deleted_for_gear")
            val gearSynced = getColumnIndexOrThrow(statement, "is_gear_synced")
            val dirtyForGear = getColumnIndexOrThrow(statement, "is_dirty_for_gear")
            val deletedForCloud = getColumnIndexOrThrow(statement, "is_deleted_for_cloud")
            val cloudSynced = getColumnIndexOrThrow(statement, "is_cloud_synced")
            val dirtyForCloud = getColumnIndexOrThrow(statement, "is_dirty_for_cloud")
            val deletedForGraph = getColumnIndexOrThrow(statement, "is_deleted_for_graph")
            val graphSynced = getColumnIndexOrThrow(statement, "is_graph_synced")
            val dirtyForGraph = getColumnIndexOrThrow(statement, "is_dirty_for_graph")
            val groupId = getColumnIndexOrThrow(statement, "group_id")
            val dirtyForGroupShare = getColumnIndexOrThrow(statement, "is_dirty_for_group_share")
            val deletedForGroupShare = getColumnIndexOrThrow(statement, "is_deleted_for_group_share")
            val result = ArrayList<Reminder>()
            while (statement.step()) {
                val reminder = Reminder()
                reminder.uuid = statement.getText(uuid)
                reminder.cloudUuid = statement.getText(cloudUuid)
                reminder.graphUuid = if (statement.isNull(graphUuid)) null else statement.getText(graphUuid)
                reminder.modifiedTime = statement.getLong(modifiedTime)
                reminder.deletedForGear = statement.getLong(deletedForGear).toInt()
                reminder.gearSynced = statement.getLong(gearSynced).toInt()
                reminder.dirtyForGear = statement.getLong(dirtyForGear).toInt()
                reminder.deletedForCloud = statement.getLong(deletedForCloud).toInt()
                reminder.cloudSynced = statement.getLong(cloudSynced).toInt()
                reminder.dirtyForCloud = statement.getLong(dirtyForCloud).toInt()
                reminder.deletedForGraph = statement.getLong(deletedForGraph).toInt()
                reminder.graphSynced = statement.getLong(graphSynced).toInt()
                reminder.dirtyForGraph = statement.getLong(dirtyForGraph).toInt()
                reminder.groupId = if (statement.isNull(groupId)) null else statement.getText(groupId)
                reminder.dirtyForGroupShare = statement.getLong(dirtyForGroupShare).toInt()
                reminder.deletedForGroupShare = statement.getLong(deletedForGroupShare).toInt()
                result.add(reminder)
            }
            return result
        } finally {
            statement.close()
        }
    }
}
