/*
 * Runs a caller-supplied query and maps each row, by column position rather than by name, into a
 * ReminderSyncItem holding a reminder's identifiers and sync state. invoke prepares the statement
 * on the passed connection, binds params as text or NULL, steps through the rows, and closes the
 * statement in finally. The result is a new MutableList typed as Any?.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.ReminderSyncItem

class ReminderSyncItemQuery2(
    val sql: String,
    val params: MutableList<String?>?,
) : (Any?) -> Any? {
        override operator fun invoke(p1: Any?): Any? {
        val result = run {
            val eagerStmt = run {
                (p1 as SQLiteConnection).prepare(sql)
            }
            val result_1 = try {
                run {
                    var _argIndex = 1
                    // A null params list binds one NULL to placeholder 1. Otherwise each entry
                    // goes to the next placeholder, with a null entry bound as NULL; for example
                    // [null, "x"] binds NULL then "x".
                    if (params == null) {
                        eagerStmt.bindNull(_argIndex)
                    } else {
                        params.forEach {
                            if (it == null) {
                                eagerStmt.bindNull(_argIndex)
                            } else {
                                eagerStmt.bindText(_argIndex, it)
                            }
                            _argIndex++
                        }
                    }
                    val _result: MutableList<ReminderSyncItem> = mutableListOf<ReminderSyncItem>()
                    // Reads use fixed positions 0 to 15, so the sql has to select its values in
                    // exactly the order these reads expect. An extra or reordered column shifts
                    // every value after it.
                    while (eagerStmt.step()) {
                        val _tmpUuid: String
                        // Column 0 is read without an isNull check. Columns 1, 2 and 13 are the
                        // only ones tested for NULL, and they become null fields.
                        _tmpUuid = eagerStmt.getText(0)
                        val _tmpCloudUuid: String?
                        if (eagerStmt.isNull(1)) {
                            _tmpCloudUuid = null
                        } else {
                            _tmpCloudUuid = eagerStmt.getText(1)
                        }
                        val _tmpCalendarUuid: String?
                        if (eagerStmt.isNull(2)) {
                            _tmpCalendarUuid = null
                        } else {
                            _tmpCalendarUuid = eagerStmt.getText(2)
                        }
                        val _tmpTimeCreated: Long
                        _tmpTimeCreated = eagerStmt.getLong(3)
                        val _tmpItemStatus: Int
                        // Integer columns are narrowed from Long with toInt, which keeps the low
                        // 32 bits.
                        _tmpItemStatus = eagerStmt.getLong(4).toInt()
                        val _tmpIsGearSynced: Int
                        _tmpIsGearSynced = eagerStmt.getLong(5).toInt()
                        val _tmpIsDirtyForGear: Int
                        _tmpIsDirtyForGear = eagerStmt.getLong(6).toInt()
                        val _tmpIsDeletedForGear: Int
                        _tmpIsDeletedForGear = eagerStmt.getLong(7).toInt()
                        val _tmpIsCloudSynced: Int
                        _tmpIsCloudSynced = eagerStmt.getLong(8).toInt()
                        val _tmpIsDirtyForCloud: Int
                        _tmpIsDirtyForCloud = eagerStmt.getLong(9).toInt()
                        val _tmpIsDeletedForCloud: Int
                        _tmpIsDeletedForCloud = eagerStmt.getLong(10).toInt()
                        val _tmpIsGraphSynced: Int
                        _tmpIsGraphSynced = eagerStmt.getLong(11).toInt()
                        val _tmpIsDirtyForGraph: Int
                        _tmpIsDirtyForGraph = eagerStmt.getLong(12).toInt()
                        val _tmpCloudSyncedAccount: String?
                        if (eagerStmt.isNull(13)) {
                            _tmpCloudSyncedAccount = null
                        } else {
                            _tmpCloudSyncedAccount = eagerStmt.getText(13)
                        }
                        val _tmpEventType: Int
                        _tmpEventType = eagerStmt.getLong(14).toInt()
                        val _tmpIsDeletedForGraph: Int
                        _tmpIsDeletedForGraph = eagerStmt.getLong(15).toInt()
                        val _item: ReminderSyncItem
                        // Constructor order differs from column order: the value from column 15 is
                        // passed before those from columns 13 and 14.
                        _item = ReminderSyncItem(
                            _tmpUuid,
                            _tmpCloudUuid,
                            _tmpCalendarUuid,
                            _tmpTimeCreated,
                            _tmpItemStatus,
                            _tmpIsGearSynced,
                            _tmpIsDirtyForGear,
                            _tmpIsDeletedForGear,
                            _tmpIsCloudSynced,
                            _tmpIsDirtyForCloud,
                            _tmpIsDeletedForCloud,
                            _tmpIsGraphSynced,
                            _tmpIsDirtyForGraph,
                            _tmpIsDeletedForGraph,
                            _tmpCloudSyncedAccount,
                            _tmpEventType,
                        )
                        _result.add(_item)
                    }
                    _result
                }
            }
            finally {
                // The statement is closed on success and on any exception, which then propagates.
                eagerStmt.close()
            }
            result_1
        }
        return result
    }
}
