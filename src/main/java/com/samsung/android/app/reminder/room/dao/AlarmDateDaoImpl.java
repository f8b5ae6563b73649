package com.samsung.android.app.reminder.room.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;

import java.util.List;

/**
 * Alarm and date queries run through Room on the given database.
 */
public final class AlarmDateDaoImpl extends SearchDao
{
    public final RoomDatabase __db;
    /** The same database under the name the search tasks read. */
    public final RoomDatabase database;
    public final SearchHistoryInsertAdapter __converter;

    public AlarmDateDaoImpl(RoomDatabase database) {
        __db = database;
        this.database = database;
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
        StringBuilder builder = new StringBuilder("SELECT * FROM alarm_event WHERE reminder_uuid IN (");
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        String sql = builder.toString();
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

        StringBuilder builder = new StringBuilder("SELECT * FROM dates WHERE reminder_uuid IN (");
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        String sql = builder.toString();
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

    // The queries below are read-only; each runs one single-query class of this package (or of
    // the search helpers in app.dornera / ui.transition) on the database.

    /** dates rows whose rrule has the FREQ and the INTERVAL part (SearchDao asks this for dates). */
    @Override
    public List getRruleReminderUuid(String freq, String interval) {
        return (List) DBUtil.performBlocking(__db, true, false, new RruleReminderUuidQuery(freq, interval));
    }

    /** alarm_event rows whose rrule has the FREQ and the INTERVAL part. */
    @Override
    public List getAllReminderUuidAboutRRule(String freq, String interval) {
        return (List) DBUtil.performBlocking(__db, true, false, new ReminderUuidByRruleQuery(freq, interval));
    }

    /** dates rows whose rrule has the FREQ. */
    @Override
    public List getUuidsForRRule(String freq) {
        return (List) DBUtil.performBlocking(__db, true, false, new RruleUuidQueryOrRepeatEnd(freq, 0));
    }

    /** alarm_event rows whose rrule has the FREQ. */
    @Override
    public List getUuidsRRuleEnd(String freq) {
        return (List) DBUtil.performBlocking(__db, true, false, new RruleSearchOrModeUpdate(freq, 0));
    }

    @Override
    public List getAllAlarmsTransaction() {
        return (List) DBUtil.performBlocking(__db, true, true, new AllAlarmsQuery());
    }

    @Override
    public List getDatesNonTransaction() {
        return (List) DBUtil.performBlocking(__db, true, false, new DatesQuery());
    }

    @Override
    public List searchTextTransaction(boolean searchCompleteReminder) {
        return (List) DBUtil.performBlocking(__db, true, false, new SearchTextQuery(searchCompleteReminder));
    }

    @Override
    public List getOnceUuidsTransaction() {
        return (List) DBUtil.performBlocking(__db, true, false, new OnceUuidsQuery());
    }

    /** Reminders with a repeating time alarm. */
    @Override
    public List getRRules() {
        return (List) DBUtil.performBlocking(__db, true, false, new app.dornera.AlarmRruleQuery(1));
    }

    /** Reminders with repeating dates. */
    @Override
    public List getQueryOrSerializeData() {
        return (List) DBUtil.performBlocking(__db, true, false, new app.dornera.QueryOrSerializeFunction(1));
    }

    @Override
    public List getAllReminderUuids() {
        return (List) DBUtil.performBlocking(__db, true, false, new ReminderUuidsOrStartDateQuery(0));
    }

    @Override
    public List getCompletedUuidsTransaction() {
        return (List) DBUtil.performBlocking(__db, true, false, new CompletedUuidsOrEntryMapper(0));
    }

    /** Reminders with check-list contents. */
    @Override
    public List getContentsUuidsTransaction() {
        return (List) DBUtil.performBlocking(__db, true, false, new ContentsReminderUuidQuery());
    }

    @Override
    public List getAttachedFileUuids() {
        return (List) DBUtil.performBlocking(__db, true, false, new app.dornera.AttachedFileUuidQuery(1));
    }

    /** Reminders carrying a card (app_card_type 7). */
    @Override
    public List getScsCardTransaction() {
        return (List) DBUtil.performBlocking(__db, true, false, new SelectCardReminderUuids());
    }

    /** Alarm events whose alert time falls in the range. */
    @Override
    public List getAlarmEventRange(long from, long to) {
        return (List) DBUtil.performBlocking(__db, true, false, new AlarmEventRangeQuery(from, to));
    }

    /** Alarm events whose remind time falls in the range. */
    @Override
    public List getOnceAlarmEventRange(long from, long to) {
        return (List) DBUtil.performBlocking(__db, true, false, new SelectAlarmUuidsInRange(from, to));
    }

    /** All-day dates overlapping [start, end): start_time < end and end_time > start. */
    @Override
    public List getLargeAllDayEvent(long end, long start) {
        return (List) DBUtil.performBlocking(__db, true, false, new OverlappingAllDayQuery(end, start));
    }

    /** Deleted or completed reminders, left out of a normal search. */
    @Override
    public List getExcludedUuids() {
        return (List) DBUtil.performBlocking(__db, true, false, new DeletedReminderUuidQuery());
    }

    /** Deleted reminders only, left out when completed reminders are searched too. */
    @Override
    public List getExcludedUuidsForCompleteSearch() {
        return (List) DBUtil.performBlocking(__db, true, false, new ui.transition.MultiFunction(2));
    }

    /** The _id of the search history entry with this keyword (case-insensitive), 0 when there is none. */
    public int countSearchHistoryKeyword(String keyword) {
        return ((Number) DBUtil.performBlocking(__db, true, false, new CountSearchHistoryKeyword(keyword))).intValue();
    }

    /** Inserts (or replaces, by id) the search history entry; returns the row id. */
    public long insertSearchHistory(com.samsung.android.app.reminder.model.type.SearchHistory history) {
        return ((Number) DBUtil.performBlocking(__db, false, true, new SearchHistoryInsertQuery(this, history))).longValue();
    }

}
