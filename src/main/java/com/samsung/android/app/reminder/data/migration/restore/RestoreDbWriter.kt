/*
 * Writes restored data into the app's Room database. Each method looks up the database through
 * EntryPointLocator and ReminderComponent. Condition presets of twelve fixed types are replaced by
 * the restored ones. Entity lists go in through a trash or a regular cleanup task run by
 * RoomMigration.runInTransaction. Space categories are merged with the device's own by spaceId and
 * modifiedTime, then reindexed. updateDatabase reads a backup sqlite file and copies each
 * group_type 0 reminder that RoomMigration.resolveDuplicate accepts. The methods share no state
 * beyond the context and dbHelper.
 */
package com.samsung.android.app.reminder.data.migration.restore

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import app.reminder.entry.ReminderEntryPoint
import locator.EntryPointLocator
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.dbcleanup.CleanupLists
import app.dbcleanup.ReminderCleanupTask
import app.dbcleanup.GoogleMapStrategy as RoomMigration
import app.dbcleanup.SpaceCategoryIndexMapper
import app.dbcleanup.TrashCleanupTask
import app.log2.AppLogger
import app.reminder.dispatch2.LogHelper
import app.reminder.dispatch2.ReminderComponent
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.ReminderDatabase
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao
import com.samsung.android.app.reminder.room.dao.ConditionPresetTypesUpdate
import com.samsung.android.app.reminder.room.dao.ReindexSpaceCategories
import reminder.data.ReminderProvider
import java.io.Closeable
import java.io.IOException
import java.util.ArrayList
import java.util.Comparator

class RestoreDbWriter(val context: Context) {

    /**
     * dbHelper's context is used for the database lookups in deleteConditionPresets,
     * restoreSpaceCategories and updateDatabase. Its copyReminderData copies each accepted
     * reminder in updateDatabase.
     */
    val dbHelper: RoomMigration = RoomMigration(context)

    fun deleteConditionPresets(conditionPresets: ArrayList<ConditionPreset>) {
        val conditionPresetDaoEx = (EntryPointLocator.get(
            dbHelper.context,
            ReminderEntryPoint::class.java
        ) as ReminderComponent).getReminderDatabase().conditionPresetDao()

        // These are the twelve preset types whose stored rows are all deleted. Presets of any
        // other type stay in place.
        val constantPresetType = listOf(
            ConditionPreset.PresetType.TIME_EXACT,
            ConditionPreset.PresetType.MINUTES,
            ConditionPreset.PresetType.HOURS,
            ConditionPreset.PresetType.DAYS,
            ConditionPreset.PresetType.WEEKS,
            ConditionPreset.PresetType.MONTHS,
            ConditionPreset.PresetType.YEARS,
            ConditionPreset.PresetType.ALL_DAY_EXACT,
            ConditionPreset.PresetType.ALL_DAY_DAYS,
            ConditionPreset.PresetType.ALL_DAY_WEEKS,
            ConditionPreset.PresetType.ALL_DAY_MONTHS,
            ConditionPreset.PresetType.ALL_DAY_YEARS
        )
        // The cast exposes the Room database object that performBlocking needs.
        val conditionPresetDaoImpl = conditionPresetDaoEx as ConditionPresetDao
        // One placeholder per preset type in the IN clause
        val deleteQuery = StringBuilder().append("DELETE FROM condition_preset WHERE preset_type IN (").also { appendPlaceholders(it, constantPresetType.size) }.append(")").toString()
        // The delete runs synchronously through Room before the inserts, so the presets inserted
        // below are never removed by it.
        performBlocking(
            conditionPresetDaoImpl.database, false, true,
            ConditionPresetTypesUpdate(deleteQuery, constantPresetType)
        )

        // Each given preset is inserted after the delete. An empty list leaves the twelve types
        // with no presets at all.
        conditionPresets.forEach {
            conditionPresetDaoEx.insertPreset(it)
        }
    }

    fun insertRestoredData(
        cleanupLists: CleanupLists, isTrash: Boolean
    ) {
        val reminderAlarmEventEntities = cleanupLists.alarmEvents
        val reminderCardDataEntities = cleanupLists.cardData
        val reminderDateEntities = cleanupLists.dates
        val reminderAttachedFileEntities = cleanupLists.attachedFiles
        val reminderOccasionTimeEntities = cleanupLists.occasionEvents
        val reminderLocationEventEntities = cleanupLists.locationEvents
        val reminderContentEntities = cleanupLists.contents
        val reminderEntities = cleanupLists.reminders

        // isTrash picks the task. The trash task gets eight lists. The regular task also gets
        // alarmPreNotify. Both run on Room's writable database through
        // RoomMigration.runInTransaction.
        if (isTrash) {
            AppLogger.logInfo(TAG, "start insert ReminderTrash")

            val writer = (EntryPointLocator.get(
                context,
                ReminderEntryPoint::class.java
            ) as ReminderComponent).getReminderDatabase().openHelper.writableDatabase

            val reminderTransactionTask = TrashCleanupTask(
                reminderEntities,
                writer,
                reminderContentEntities,
                reminderAttachedFileEntities,
                reminderCardDataEntities,
                reminderAlarmEventEntities,
                reminderDateEntities,
                reminderLocationEventEntities,
                reminderOccasionTimeEntities
            )

            RoomMigration.runInTransaction(writer, reminderTransactionTask)
        } else {
            // Pre-notify entries are read only on the regular path. The trash task never receives
            // them.
            val reminderPreNotifyEntities = cleanupLists.alarmPreNotify

            AppLogger.logInfo(TAG, "start insertReminder")

            val writer = (EntryPointLocator.get(
                context,
                ReminderEntryPoint::class.java
            ) as ReminderComponent).getReminderDatabase().openHelper.writableDatabase

            val reminderTransactionTask = ReminderCleanupTask(
                reminderEntities,
                writer,
                reminderContentEntities,
                reminderAttachedFileEntities,
                reminderCardDataEntities,
                reminderAlarmEventEntities,
                reminderDateEntities,
                reminderLocationEventEntities,
                reminderOccasionTimeEntities,
                reminderPreNotifyEntities
            )

            RoomMigration.runInTransaction(writer, reminderTransactionTask)
        }

        // Observers of the insert URI are notified only when the reminders list was non-empty,
        // whichever path ran.
        if (!reminderEntities.isEmpty()) {
            NetworkUtils.notifyChange(context.contentResolver, ReminderProvider.insertUri)
        }
    }

    fun restoreSpaceCategories(categoriesFromSmartSwitch: ArrayList<SpaceCategory>) {
        val spaceCategoryDaoEx = (EntryPointLocator.get(
            dbHelper.context,
            ReminderEntryPoint::class.java
        ) as ReminderComponent).getReminderDatabase().spaceCategoryDao()

        // Only type 0 categories are loaded from the device. Matched entries are removed from this
        // list below, so what remains afterwards is the device categories with no restored match.
        val categoriesFromDevice = spaceCategoryDaoEx.getSpaceCategoriesByTypes(0) as MutableList<SpaceCategory>

        // index counts across both loops. With n restored categories, they take indexes 0 to n-1,
        // and leftover device categories continue from n.
        var index = 0L
        // Restored categories are sorted by the long key from SpaceCategoryIndexMapper before
        // indexes are assigned, so that key decides their order.
        val rearrangedCategoriesFromSS = categoriesFromSmartSwitch.stream()
            .sorted(Comparator.comparingLong(SpaceCategoryIndexMapper()))
            .toList()

        val rearrangedList = arrayListOf<SpaceCategory>()
        rearrangedCategoriesFromSS.forEach {
            // The match is by spaceId. When modifiedTime is equal or newer, the restored row wins
            // and takes the device row's id; otherwise the device row is kept. Example: restored A
            // (space 1, time 5) and B (space 2), device C (space 1, time 3) and D (space 3). A
            // gets C's id and index 0, B gets 1, and D gets 2.
            val spaceCategory = categoriesFromDevice.find { cat -> cat.spaceId == it.spaceId }
            spaceCategory?.let { cat ->
                if (it.modifiedTime >= cat.modifiedTime) {
                    it.id = cat.id
                    it.index = index
                    rearrangedList.add(it)
                    categoriesFromDevice.remove(cat)
                } else {
                    cat.index = index
                    rearrangedList.add(cat)
                    categoriesFromDevice.remove(cat)
                }
            } ?: run {
                // A restored category with no match keeps its own id. If two restored entries
                // share a spaceId, only the first can match, because the matched device row has
                // already been removed.
                it.index = index
                rearrangedList.add(it)
            }
            index++
        }

        categoriesFromDevice.forEach {
            it.index = index
            rearrangedList.add(it)
            index++
        }
        // Every merged category is inserted one at a time, and then a blocking reindex runs over
        // types 0, 1 and 2.
        rearrangedList.forEach { spaceCategoryDaoEx.insertSpaceCategory(it) }

        performBlocking(spaceCategoryDaoEx.database, false, true, ReindexSpaceCategories(
            spaceCategoryDaoEx, intArrayOf(0, 1, 2))
        )
    }

    /**
     * Copies the reminders of the sqlite file at [dbPath] into the Room database.
     *
     * @param dbPath the path of the sqlite that saved in backup or smart switch etc
     */
    fun updateDatabase(dbPath: String) {
        val context = dbHelper.context
        AppLogger.logInfo(TAG, "updateDB")
        // A missing file ends the call silently.
        if (!FileUtils2.fileExists(dbPath)) return
        // The backup file is opened here only to read its schema version, and is closed right
        // after.
        var db: SQLiteDatabase? =
            SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)
        val restoreVersion = db!!.version
        db.close()

        val roomDb =
            (EntryPointLocator.get(context, ReminderEntryPoint::class.java) as ReminderComponent)
                .getReminderDatabase()
                .openHelper
                .writableDatabase
        val currentVersion = roomDb.version

        // An equal or newer backup version is only logged. A lower one closes Room's open helper
        // and its writable database. An IOException from that close is logged and ignored.
        if (restoreVersion >= currentVersion) {
            LogHelper.logWithValues(
                "Do not need to upgrade. restoreVersion:",
                " currentVersion:",
                TAG, restoreVersion, currentVersion
            )
        } else {
            try {
                val openHelper = ((EntryPointLocator.get(context, ReminderEntryPoint::class.java) as ReminderComponent)
                    .reminderDatabase.get() as ReminderDatabase).openHelper
                val closeable: Closeable = openHelper.writableDatabase
                openHelper.close()
                closeable.close()
            } catch (e: IOException) {
                AppLogger.logError(TAG, "IOException")
            }
        }
        // The backup is reopened read-write for copying. The outer finally closes it even if a row
        // throws.
        db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)
        try {
        // Only reminders with group_type 0 are read from the backup.
        var cursorSmartSwitch: Cursor? = db!!.rawQuery(
            "SELECT * FROM reminder WHERE group_type = 0", null
        )

        if (cursorSmartSwitch != null) {
            try {
                if (cursorSmartSwitch.count > 0) {
                    AppLogger.logInfo(
                        TAG,
                        "reminder count from SmartSwitch:${cursorSmartSwitch.count}"
                    )
                    cursorSmartSwitch.moveToFirst()
                    do {
                        val id = cursorSmartSwitch.getInt(
                            cursorSmartSwitch.getColumnIndexOrThrow("_id")
                        )
                        val uuid = cursorSmartSwitch.getString(
                            cursorSmartSwitch.getColumnIndexOrThrow("uuid")
                        )
                        // Each row's _id, as a string, is mapped to its uuid in the
                        // "uuid_list_update" preferences. A repeated _id overwrites the earlier
                        // uuid. apply() writes asynchronously.
                        val originId = id.toString()
                        context.getSharedPreferences("uuid_list_update", Context.MODE_PRIVATE)
                            .edit()
                            .putString(originId, uuid)
                            .apply()

                        val values: ContentValues =
                            RoomMigration.buildReminderValues(cursorSmartSwitch, uuid)
                        // resolveDuplicate checks each row against the Room database. Only a
                        // result of 1 copies the row, with uuid passed as both the source and the
                        // target uuid. Any other result skips the row.
                        val resolveType = RoomMigration.resolveDuplicate(
                            context, roomDb, values, false
                        )

                        if (resolveType == 1) {
                            dbHelper.copyReminderData(
                                roomDb, db, uuid, uuid, values
                            )
                        }
                    } while (cursorSmartSwitch.moveToNext())
                }
            } finally {
                // The cursor is closed here even when reading or copying a row throws.
                if (!cursorSmartSwitch.isClosed) {
                    cursorSmartSwitch.close()
                }
            }
        }

        if (cursorSmartSwitch != null && !cursorSmartSwitch.isClosed) {
            cursorSmartSwitch.close()
        }
        } finally {
            db?.close()
        }
    }

    companion object {
        private const val TAG = "RoomMigration"
    }
}
