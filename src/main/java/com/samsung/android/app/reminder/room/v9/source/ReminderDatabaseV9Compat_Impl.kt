package com.samsung.android.app.reminder.room.v9.source

import androidx.room.RoomOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.migration3.ReminderOpenDelegateV9

@Suppress("ktlint:standard:property-naming")
internal class ReminderDatabaseV9Compat_Impl : ReminderDatabaseV9Compat() {
  /**
   * No auto-migrations are declared.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: ReminderOpenDelegateV9 = ReminderOpenDelegateV9(this)
    return _openDelegate
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These eight tables are watched for changes. There are no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "reminder",
        "alarm_event","location_event","occasion_event","attached_file","search_history","card_data","contents")
  }

  public override fun clearAllTables() {
    // This table list must match the tracker list. The flag tells Room the schema has foreign
    // keys.
    super.performClear(true, "reminder","alarm_event","location_event","occasion_event","attached_file","search_history","card_data","contents")
  }

  override fun getRequiredTypeConverterClasses(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }
}
