/*
 * Room database implementation for ReminderDatabaseV9Compat. It creates an AddCategoryFragment as
 * the open delegate, bound to this database, and tracks invalidation over eight tables.
 * clearAllTables clears the same eight tables. It declares no auto-migrations, type converters or
 * auto-migration specs.
 */
package com.samsung.android.app.reminder.room.v9.source

import androidx.room.RoomOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import bradalix.AddCategoryFragment
import kotlin.reflect.KClass

@Suppress("ktlint:standard:property-naming")
class ReminderDatabaseV9Compat_Impl : ReminderDatabaseV9Compat() {
  /**
   * Always returns an empty list, so no auto-migrations are applied.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  /** Lets the open delegate (bradalix.AddCategoryFragment) start invalidation tracking on open. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: AddCategoryFragment = AddCategoryFragment(this)
    return _openDelegate
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views are tracked. This table list must stay the same as the one in
    // clearAllTables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "reminder",
        "alarm_event","location_event","occasion_event","attached_file","search_history","card_data","contents")
  }

  public override fun clearAllTables() {
    // The true flag tells Room that the schema has foreign keys, so clearing takes them into
    // account.
    super.performClear(true, "reminder","alarm_event","location_event","occasion_event","attached_file","search_history","card_data","contents")
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The map is empty, so no type converters are required.
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // The set is empty, matching the empty list from createAutoMigrations.
    return _autoMigrationSpecsSet
  }
}
