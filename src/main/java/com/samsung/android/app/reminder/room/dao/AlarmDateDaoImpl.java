package com.samsung.android.app.reminder.room.dao;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Alarm and date queries run through Room on the given database.
 */
public final class AlarmDateDaoImpl extends AlarmDateDao
{
    public final RoomDatabase __db;
    public final SearchHistoryInsertAdapter __converter;

    public AlarmDateDaoImpl(RoomDatabase database) {
        __db = database;
        __converter = new SearchHistoryInsertAdapter();
    }

    @Override
    public List fetchAlarmTimes(List uuids) {
        int size;
        // A null list still sizes the IN clause to one placeholder, so the SQL stays well formed.
        if (uuids == null)
            size = 1;
        else
            size = uuids.size();

        // The placeholder count must match the number of uuids the binder binds, or the statement
        // fails at bind time.
        String sql = androidx.compose.foundation.text.modifiers.p_2.b(
                androidx.compose.ui.autofill.q_2.a("SELECT * FROM alarm_event WHERE reminder_uuid IN ("),
                size, ")", "toString(...)");
        QueryAlarmTimes stmtBinder = new QueryAlarmTimes(sql, uuids);
        return (List) DBUtil.performBlocking(__db, true, false, stmtBinder);
    }

    @Override
    public List fetchDates(List uuids) {
        int size;
        if (uuids == null)
            size = 1;
        else
            size = uuids.size();

        String sql = androidx.compose.foundation.text.modifiers.p_2.b(
                androidx.compose.ui.autofill.q_2.a("SELECT * FROM dates WHERE reminder_uuid IN ("),
                size, ")", "toString(...)");
        LoadDatesByUuids stmtBinder = new LoadDatesByUuids(sql, uuids);
        return (List) DBUtil.performBlocking(__db, true, false, stmtBinder);
    }

    @Override
    public List queryAlarmsByStartTime(long startMillis, long endMillis) {
        ReminderUuidByRangeLoader stmtBinder = new ReminderUuidByRangeLoader(startMillis, endMillis);
        return (List) DBUtil.performBlocking(__db, true, false, stmtBinder);
    }

    @Override
    public List queryAlarmsByEndTime(long startMillis, long endMillis) {
        AlarmEventUuidsInTimeRangeQuery stmtBinder = new AlarmEventUuidsInTimeRangeQuery(startMillis, endMillis);
        return (List) DBUtil.performBlocking(__db, true, false, stmtBinder);
    }
}
