/*
 * Answers a uuid query on the Room database by appending the Selection's SQL to the given select
 * prefix, binding the Selection's args and blocking until the result list is ready.
 */
package com.samsung.android.app.reminder.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

public final class DatabaseBackedDao extends ReminderQueryHelper
{
    public final RoomDatabase __db;

    public DatabaseBackedDao(RoomDatabase database) {
        __db = database;
    }

    @Override
    public List<String> queryUuids(String select, ReminderQueryHelper.Selection selection, boolean readOnly) {
        // The caller's readOnly flag decides the connection mode, and the query always runs
        // outside a transaction.
        return (List<String>) DBUtil.performBlocking(__db, readOnly, false, new SelectionUuidQuery(select + selection.sql, selection.args));
    }
}
