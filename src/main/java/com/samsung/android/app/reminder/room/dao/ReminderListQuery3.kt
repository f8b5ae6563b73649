/*
 * Runs sql on the SQLiteConnection passed to invoke and returns one ReminderForList per result
 * row. The statement is stepped twice. The first pass only collects each row's uuid and space id
 * as keys of nine maps of empty lists. The statement is then reset, the garroVo loaders get those
 * maps on the same connection, and the second pass builds each Reminder and pairs it with the
 * lists stored under its keys. The statement is closed in finally on every path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderForList
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.ContentsForList
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.Alarm

/**
 * Runs [sql] with the given int and string arguments bound and reads the resulting
 * reminder rows. Related rows are loaded into maps keyed by uuid (or space id)
 * and attached to each reminder as a [ReminderForList].
 */
class ReminderListQuery3(
    val sql: String,
    val args: List<Int?>?,
    val argCount: Int,
    val uuids: Collection<String?>?,
    val garroVo: ReminderDaoImpl
) : (Any?) -> Any? {

    override operator fun invoke(o: Any?): Any? {
        // A null or non-connection argument makes the cast throw before anything is prepared.
        val connection = o as SQLiteConnection
        val stmt = connection.prepare(sql)
        try {
            // Parameter positions are 1-based: the int arguments fill positions from 1 in list
            // order, a null element binds NULL in its own slot, and a null args list binds a
            // single NULL at position 1.
            var i = 1
            if (args == null) stmt.bindNull(i++)
            else args.forEach { if (it == null) stmt.bindNull(i) else stmt.bindLong(i, it.toLong()); i++ }

            // The uuids always start at argCount + 1, not after however many ints were bound; with
            // argCount 3 and uuids [a, b] they go to positions 4 and 5, and a null uuids
            // collection binds one NULL at position 4.
            i = argCount + 1
            if (uuids == null) stmt.bindNull(i++)
            else uuids.forEach { if (it == null) stmt.bindNull(i) else stmt.bindText(i, it); i++ }

            // Column indices of the result set
            val colIds = intArrayOf(
                getColumnIndexOrThrow(stmt, "_id"),                         // 0
                getColumnIndexOrThrow(stmt, "uuid"),                        // 1
                getColumnIndexOrThrow(stmt, "cloud_uuid"),                  // 2
                getColumnIndexOrThrow(stmt, "calendar_uuid"),               // 3
                getColumnIndexOrThrow(stmt, "graph_uuid"),                  // 4
                getColumnIndexOrThrow(stmt, "event_type"),                  // 5
                getColumnIndexOrThrow(stmt, "item_status"),                 // 6
                getColumnIndexOrThrow(stmt, "item_color"),                  // 7
                getColumnIndexOrThrow(stmt, "title"),                       // 8
                getColumnIndexOrThrow(stmt, "icon"),                        // 9
                getColumnIndexOrThrow(stmt, "time_created"),                // 10
                getColumnIndexOrThrow(stmt, "last_modified_time"),          // 11
                getColumnIndexOrThrow(stmt, "main_image_name"),             // 12
                getColumnIndexOrThrow(stmt, "main_image_type"),             // 13
                getColumnIndexOrThrow(stmt, "is_deleted_for_gear"),         // 14
                getColumnIndexOrThrow(stmt, "is_gear_synced"),              // 15
                getColumnIndexOrThrow(stmt, "is_dirty_for_gear"),           // 16
                getColumnIndexOrThrow(stmt, "is_deleted_for_cloud"),        // 17
                getColumnIndexOrThrow(stmt, "is_cloud_synced"),             // 18
                getColumnIndexOrThrow(stmt, "is_dirty_for_cloud"),          // 19
                getColumnIndexOrThrow(stmt, "is_deleted_for_graph"),        // 20
                getColumnIndexOrThrow(stmt, "is_graph_synced"),             // 21
                getColumnIndexOrThrow(stmt, "is_dirty_for_graph"),          // 22
                getColumnIndexOrThrow(stmt, "cloud_synced_account"),        // 23
                getColumnIndexOrThrow(stmt, "group_id"),                     // 24
                getColumnIndexOrThrow(stmt, "is_dirty_for_group_share"),    // 25
                getColumnIndexOrThrow(stmt, "is_deleted_for_group_share"),  // 26
                getColumnIndexOrThrow(stmt, "space_id"),                     // 27
                getColumnIndexOrThrow(stmt, "group_type"),                  // 28
                getColumnIndexOrThrow(stmt, "completed_time"),              // 29
                getColumnIndexOrThrow(stmt, "favorite"),                    // 30
                getColumnIndexOrThrow(stmt, "weight"),                       // 31
                getColumnIndexOrThrow(stmt, "search_title"),                // 32
                getColumnIndexOrThrow(stmt, "type"),                         // 33
                getColumnIndexOrThrow(stmt, "content_uri"),                 // 34
            )

            // Collect the keys of the related-data maps
            val uuidIndex = colIds[1] // "uuid" column
            // Space categories are keyed by space_id, while the other eight maps are keyed by the
            // reminder uuid.
            val spaceIdIndex = colIds[27] // "space_id" column
            var alarmsByUuid = androidx.collection.ArrayMap<String, ArrayList<AlarmTime>>(0)
            var locationsByUuid = androidx.collection.ArrayMap<String, ArrayList<Alarm>>(0)
            var occasionEventsByUuid = androidx.collection.ArrayMap<String, ArrayList<Alarm>>(0)
            var datesByUuid = androidx.collection.ArrayMap<String, ArrayList<Dates>>(0)
            var contentsByUuid = androidx.collection.ArrayMap<String, ArrayList<ContentsForList>>(0)
            var cardDataByUuid = androidx.collection.ArrayMap<String, ArrayList<CardData>>(0)
            var attachedFilesByUuid = androidx.collection.ArrayMap<String, ArrayList<AttachedFile>>(0)
            var spaceCategoriesBySpaceId = androidx.collection.ArrayMap<String, ArrayList<SpaceCategory>>(0)
            var groupSharesByUuid = androidx.collection.ArrayMap<String, ArrayList<GroupShare>>(0)

            // First pass: only the uuid and space_id columns are read, and a uuid repeated across
            // rows gets one shared entry per map because each put is guarded by containsKey.
            while (stmt.step()) {
                val rUuid = stmt.getText(uuidIndex)
                if (!alarmsByUuid.containsKey(rUuid)) alarmsByUuid.put(rUuid, ArrayList())
                if (!locationsByUuid.containsKey(rUuid)) locationsByUuid.put(rUuid, ArrayList())
                if (!occasionEventsByUuid.containsKey(rUuid)) occasionEventsByUuid.put(rUuid, ArrayList())
                if (!datesByUuid.containsKey(rUuid)) datesByUuid.put(rUuid, ArrayList())
                if (!contentsByUuid.containsKey(rUuid)) contentsByUuid.put(rUuid, ArrayList())
                if (!cardDataByUuid.containsKey(rUuid)) cardDataByUuid.put(rUuid, ArrayList())
                if (!attachedFilesByUuid.containsKey(rUuid)) attachedFilesByUuid.put(rUuid, ArrayList())
                val spaceId = if (stmt.isNull(spaceIdIndex)) null else stmt.getText(spaceIdIndex)
                // A row with a NULL space_id adds no space-category key.
                if (spaceId != null && !spaceCategoriesBySpaceId.containsKey(spaceId))
                    spaceCategoriesBySpaceId.put(spaceId, ArrayList())
                if (!groupSharesByUuid.containsKey(rUuid)) groupSharesByUuid.put(rUuid, ArrayList())
            }
            // Reset keeps the bound parameter values, so the second loop re-executes the same
            // query with the same arguments.
            stmt.reset()

            // Load the related rows into the maps
            garroVo.loadAlarmTimes(connection, alarmsByUuid)
            // These loader calls, like loadAlarmTimes just above, each get their map after the
            // first pass has added all keys and before the second pass reads them, so this block
            // must stay between the two loops.
            garroVo.loadLocationAlarms(connection, locationsByUuid)
            garroVo.loadOccasionEvents(connection, occasionEventsByUuid)
            garroVo.loadDates(connection, datesByUuid)
            garroVo.loadContentsForList(connection, contentsByUuid)
            garroVo.loadCardData(connection, cardDataByUuid)
            garroVo.loadAttachedFiles(connection, attachedFilesByUuid)
            garroVo.loadSpaceCategories(connection, spaceCategoriesBySpaceId)
            garroVo.loadGroupShares(connection, groupSharesByUuid)

            // Read rows and assemble results
            val list = mutableListOf<ReminderForList>()
            // Second pass: each row now becomes a full Reminder plus the related lists gathered
            // under its keys.
            while (stmt.step()) {
                val id = stmt.getLong(colIds[0]).toInt()
                // The constructor order is not column order: graph_uuid (index 4) comes before
                // calendar_uuid (3), item_color (7) before the title, and item_status (6) after
                // both timestamps; the remaining columns are set as properties below.
                val reminder = Reminder(
                    id, stmt.getText(colIds[1]), stmt.getText(colIds[2]),
                    if (stmt.isNull(colIds[4])) null else stmt.getText(colIds[4]),
                    if (stmt.isNull(colIds[3])) null else stmt.getText(colIds[3]),
                    stmt.getLong(colIds[7]).toInt(),
                    if (stmt.isNull(colIds[8])) null else stmt.getText(colIds[8]),
                    stmt.getLong(colIds[10]),
                    stmt.getLong(colIds[11]),
                    stmt.getLong(colIds[6]).toInt(),
                    if (stmt.isNull(colIds[24])) null else stmt.getText(colIds[24]),
                    if (stmt.isNull(colIds[27])) null else stmt.getText(colIds[27]),
                    stmt.getLong(colIds[30]).toInt()
                )
                reminder.eventType = stmt.getLong(colIds[5]).toInt()
                // The icon is the only column read as a blob, and a NULL icon leaves iconImage
                // null.
                reminder.iconImage = if (stmt.isNull(colIds[9])) null else stmt.getBlob(colIds[9])
                reminder.mainImageName = if (stmt.isNull(colIds[12])) null else stmt.getText(colIds[12])
                reminder.mainImageType = stmt.getLong(colIds[13]).toInt()
                reminder.deletedForGear = stmt.getLong(colIds[14]).toInt()
                reminder.gearSynced = stmt.getLong(colIds[15]).toInt()
                reminder.dirtyForGear = stmt.getLong(colIds[16]).toInt()
                reminder.deletedForCloud = stmt.getLong(colIds[17]).toInt()
                reminder.cloudSynced = stmt.getLong(colIds[18]).toInt()
                reminder.dirtyForCloud = stmt.getLong(colIds[19]).toInt()
                reminder.deletedForGraph = stmt.getLong(colIds[20]).toInt()
                reminder.graphSynced = stmt.getLong(colIds[21]).toInt()
                reminder.dirtyForGraph = stmt.getLong(colIds[22]).toInt()
                reminder.cloudSyncedAccount = if (stmt.isNull(colIds[23])) null else stmt.getText(colIds[23])
                reminder.dirtyForGroupShare = stmt.getLong(colIds[25]).toInt()
                reminder.deletedForGroupShare = stmt.getLong(colIds[26]).toInt()
                reminder.groupType = stmt.getLong(colIds[28]).toInt()
                // completed_time and weight stay Long, while the other integer columns here are
                // narrowed with toInt, which keeps only the low 32 bits.
                reminder.completedTime = stmt.getLong(colIds[29])
                reminder.weight = stmt.getLong(colIds[31])
                reminder.searchTitle = if (stmt.isNull(colIds[32])) null else stmt.getText(colIds[32])
                reminder.type = stmt.getLong(colIds[33]).toInt()
                reminder.contentUri = if (stmt.isNull(colIds[34])) null else stmt.getText(colIds[34])
                // getValue throws if a key is absent, and every uuid read here was added as a key
                // in the first pass; rows sharing a uuid receive the same list instances. The
                // location and occasion lists are ArrayList<Alarm> cast to lists of AlarmPlace and
                // AlarmOccasion. A row with a NULL space_id gets a new empty list instead of a map
                // lookup.
                list += ReminderForList(
                    reminder,
                    alarmsByUuid.getValue(stmt.getText(uuidIndex)),
                    locationsByUuid.getValue(stmt.getText(uuidIndex)) as List<AlarmPlace?>,
                    occasionEventsByUuid.getValue(stmt.getText(uuidIndex)) as List<AlarmOccasion?>,
                    datesByUuid.getValue(stmt.getText(uuidIndex)),
                    contentsByUuid.getValue(stmt.getText(uuidIndex)),
                    cardDataByUuid.getValue(stmt.getText(uuidIndex)),
                    attachedFilesByUuid.getValue(stmt.getText(uuidIndex)),
                    if (stmt.isNull(spaceIdIndex)) mutableListOf()
                        else spaceCategoriesBySpaceId.getValue(stmt.getText(spaceIdIndex)),
                    groupSharesByUuid.getValue(stmt.getText(uuidIndex))
                )
            }
            // A query with no rows gives an empty list; otherwise the entries follow the order in
            // which the query returned the rows.
            return list
        } finally { stmt.close() }
    }
}
