/*
 * Supplies the concrete database. Each DAO is created lazily on first request, with this database
 * as its argument. A separate one-time step wires the DAOs to one another before any DAO that
 * receives such a link is handed out. The remaining overrides give Room its setup:
 * ReminderDatabaseOpenCallback as the open delegate, and an invalidation tracker that lists 27
 * tables plus the tables each of three views reads. They also give the same 27 tables for
 * clearing, and empty sets of auto-migrations, migration specs and type converters.
 */
package com.samsung.android.app.reminder.room

import androidx.room.RoomOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao
import com.samsung.android.app.reminder.room.dao.ReminderCountDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.ReminderQueryHelper
import com.samsung.android.app.reminder.room.dao.DatabaseBackedDao
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore
import com.samsung.android.app.reminder.room.dao.TrashReader
import app.reminder.migration.ReminderDatabaseOpenCallback
import kotlin.reflect.KClass

@Suppress("FunctionName", "UNCHECKED_CAST")
class ReminderDatabase_Impl : ReminderDatabase() {
    /**
     * Every DAO lazy uses kotlin.lazy's default synchronized mode, so each DAO is built at most
     * once even when first calls run at the same time, and all callers share that one instance.
     */
    private val `reminderDaoLazy` = kotlin.lazy { ReminderDaoImpl(this) }
    private val `cardDataDaoLazy` = kotlin.lazy { CardDataDao(this) }
    private val `alarmDaoLazy` = kotlin.lazy { AlarmDao(this) }
    private val `searchDaoLazy` = kotlin.lazy { AlarmDateDaoImpl(this) }
    private val `spaceCategoryStoreLazy` = kotlin.lazy { SpaceCategoryStore(this) }
    private val `spaceCategoryDaoLazy` = kotlin.lazy { SpaceCategoryDao(this) }
    private val `conditionPresetDaoLazy` = kotlin.lazy { ConditionPresetDao(this) }
    private val `syncDirtyFieldStoreLazy` = kotlin.lazy { SyncDirtyFieldStore(this) }
    private val `trashReaderLazy` = kotlin.lazy { TrashReader(this) }
    private val `alarmPreNotifyDaoLazy` = kotlin.lazy { AlarmPreNotifyDao(this) }
    private val `reminderCountDaoLazy` = kotlin.lazy { ReminderCountDao(this) }
    /**
     * This lazy is built as DatabaseBackedDao and handed out as ReminderQueryHelper; daoLinks sets
     * its reminderDao and spaceCategoryDao fields.
     */
    private val `reminderQueryHelperLazy` = kotlin.lazy { DatabaseBackedDao(this) }
    /**
     * Cross-links the DAOs once, as ReminderLocalDataSource's init does, so a DAO handed out on its
     * own (device search provider, backup, settings) is wired too. Reads the lazies directly: going
     * through the accessors here would re-enter this lazy.
     */
    private val `daoLinks` = kotlin.lazy {
        // Every lazy here is read through .value, which builds any DAO not yet created, so linking
        // can create all eight DAOs it touches at once. If the block throws, the lazy stays
        // uninitialised and the next accessor that forces daoLinks runs it again.
        val reminderDao = reminderDaoLazy.value
        reminderDao.initDaos(cardDataDaoLazy.value, alarmDaoLazy.value, spaceCategoryDaoLazy.value,
                syncDirtyFieldStoreLazy.value, trashReaderLazy.value, alarmPreNotifyDaoLazy.value)
        // initDaos above and the assignments below act on five DAOs: reminder, card data, alarm,
        // space category and query helper. Those five are exactly the accessors that force
        // daoLinks before returning.
        cardDataDaoLazy.value.transactionHelper = reminderDao
        alarmDaoLazy.value.alarmTimeAdapter = reminderDao
        alarmDaoLazy.value.alarmPlaceAdapter = alarmPreNotifyDaoLazy.value
        spaceCategoryDaoLazy.value.delegate = trashReaderLazy.value
        reminderQueryHelperLazy.value.reminderDao = reminderDao
        reminderQueryHelperLazy.value.spaceCategoryDao = spaceCategoryDaoLazy.value
    }
    /**
     * Lets the open delegate, which lives outside this class, start invalidation tracking once
     * the connection is open.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    /**
     * Returns no auto-migrations, which matches the empty spec set from
     * getRequiredAutoMigrationSpecClasses.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = listOf()

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Room asks for this delegate when it opens the database, so the work of creating and
        // opening the schema is left to ReminderDatabaseOpenCallback, which is given this
        // instance.
        val _openDelegate: RoomOpenDelegate = ReminderDatabaseOpenCallback(this)
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables are mapped. Each view maps to the tables it reads, so a change to any
        // of those tables also invalidates observers of the view. For example, a write to dates
        // reaches observers of view_search and view_reminder_time but not contentsforlist.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        val _tables_1: MutableSet<String> = mutableSetOf()
        _tables_1.add("reminder")
        _tables_1.add("location_event")
        _tables_1.add("occasion_event")
        _tables_1.add("alarm_event")
        _tables_1.add("attached_file")
        _tables_1.add("contents")
        _tables_1.add("card_data")
        _tables_1.add("dates")
        _tables_1.add("space_category")
        _viewTables.put("view_search", _tables_1)
        val _tables_2: MutableSet<String> = mutableSetOf()
        _tables_2.add("contents")
        _viewTables.put("contentsforlist", _tables_2)
        val _tables_3: MutableSet<String> = mutableSetOf()
        _tables_3.add("reminder")
        _tables_3.add("alarm_event")
        _tables_3.add("dates")
        _tables_3.add("contents")
        _tables_3.add("space_category")
        _viewTables.put("view_reminder_time", _tables_3)
        // Tracks 27 tables: the 14 live tables, 12 *_trash tables and alarm_pre_notify. Every
        // table named in the view map above appears here, and the set matches the one
        // clearAllTables empties.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "reminder", "alarm_event", "location_event", "occasion_event",
                "attached_file", "search_history", "card_data", "contents", "group_share", "space_category", "dates",
                "condition_preset", "sync_dirty_field", "due_date", "alarm_occasion_trash", "alarm_place_trash", "alarm_time_trash",
                "attached_file_trash", "card_data_trash", "contents_trash", "dates_trash", "due_date_trash", "group_share_trash",
                "reminder_trash", "sync_dirty_trash", "space_category_trash", "alarm_pre_notify")
    }

    override fun clearAllTables() {
        // Empties the same 27 tables in the same order as the tracker list; the leading true is
        // Room's flag saying the schema has foreign keys.
        super.performClear(true, "reminder", "alarm_event", "location_event", "occasion_event", "attached_file",
                "search_history", "card_data", "contents", "group_share", "space_category", "dates", "condition_preset",
                "sync_dirty_field", "due_date", "alarm_occasion_trash", "alarm_place_trash", "alarm_time_trash", "attached_file_trash",
                "card_data_trash", "contents_trash", "dates_trash", "due_date_trash", "group_share_trash", "reminder_trash",
                "sync_dirty_trash", "space_category_trash", "alarm_pre_notify")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // Every DAO type maps to an empty list, so Room requires no type converters for any of
        // them. The ConditionPreset conversions in ConditionPresetQuery are direct calls to
        // ConditionPresetTypeConverter.
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(ReminderDaoBase::class, listOf())
        _typeConvertersMap.put(CardDataDao::class, listOf())
        _typeConvertersMap.put(AlarmDao::class, listOf())
        _typeConvertersMap.put(SearchDao::class, listOf())
        _typeConvertersMap.put(SpaceCategoryStore::class, listOf())
        _typeConvertersMap.put(SpaceCategoryDao::class, listOf())
        _typeConvertersMap.put(ConditionPresetDao::class, listOf())
        _typeConvertersMap.put(SyncDirtyFieldStore::class, listOf())
        _typeConvertersMap.put(TrashReader::class, listOf())
        _typeConvertersMap.put(AlarmPreNotifyDao::class, listOf())
        _typeConvertersMap.put(ReminderCountDao::class, listOf())
        _typeConvertersMap.put(ReminderQueryHelper::class, listOf())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * daoLinks.value runs the cross-linking once and yields Unit, which let discards before
     * returning the DAO. Later calls find the lazy already set and do only the read.
     */
    override fun reminderDaoBase(): ReminderDaoBase = daoLinks.value.let { reminderDaoLazy.value } as ReminderDaoBase

    override fun cardDataDao(): CardDataDao = daoLinks.value.let { cardDataDaoLazy.value } as CardDataDao

    override fun alarmDao(): AlarmDao = daoLinks.value.let { alarmDaoLazy.value } as AlarmDao

    /**
     * This accessor skips daoLinks, as do the others below that return their lazy directly.
     * daoLinks sets no field on any of their DAOs.
     */
    override fun searchDao(): SearchDao = searchDaoLazy.value as SearchDao

    override fun spaceCategoryStore(): SpaceCategoryStore = spaceCategoryStoreLazy.value as SpaceCategoryStore

    override fun spaceCategoryDao(): SpaceCategoryDao = daoLinks.value.let { spaceCategoryDaoLazy.value } as SpaceCategoryDao

    override fun conditionPresetDao(): ConditionPresetDao = conditionPresetDaoLazy.value as ConditionPresetDao

    override fun syncDirtyFieldStore(): SyncDirtyFieldStore = syncDirtyFieldStoreLazy.value as SyncDirtyFieldStore

    override fun trashReader(): TrashReader = trashReaderLazy.value as TrashReader

    override fun alarmPreNotifyDao(): AlarmPreNotifyDao = alarmPreNotifyDaoLazy.value as AlarmPreNotifyDao

    override fun reminderCountDao(): ReminderCountDao = reminderCountDaoLazy.value as ReminderCountDao

    override fun reminderQueryHelper(): ReminderQueryHelper = daoLinks.value.let { reminderQueryHelperLazy.value } as ReminderQueryHelper
}
