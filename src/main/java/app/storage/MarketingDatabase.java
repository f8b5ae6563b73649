/*
 * Keeps one shared SQLite connection for the marketing SDK and wraps every read and write of its
 * tables: cards, feedbacks, acks, sessions, app starts, app filters, app referrers and external
 * feedbacks. open() hands out a single reference-counted instance guarded by the static lock, and
 * each open() must be paired with one close(), which closes the connection only when the count
 * falls to zero. Instance methods synchronize on the shared object, so their calls on that object
 * run one at a time. Reads return sentinels such as -1, null or empty collections on failure
 * rather than throwing. Writes log errors and report success as a boolean or not at all.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;

import constants.TimeConstants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import records.AckRecord;

public final class MarketingDatabase {

    /**
     * Guards instance and openCount together, so creating and releasing the shared object happen
     * as one step across threads.
     */
    public static final Object lock = new Object();
    /**
     * The single shared object that open() hands out. It is reset to null when the last close()
     * runs, so the next open() builds a fresh connection.
     */
    public static MarketingDatabase instance = null;
    /**
     * Number of open() calls not yet matched by close(). It is raised before the instance is built
     * and lowered again if building fails.
     */
    public static int openCount = 0;

    public SQLiteDatabase database;
    public SmpDbHelper dbHelper;

    /**
     * Returns null for a null context or when the helper cannot open a writable database.
     * Otherwise it returns the same instance to every caller until the count drops to zero.
     */
    public static MarketingDatabase open(Context context) {
        if (context == null) {
            SmpLog.error("d", "db open fail : context null");
            return null;
        }

        synchronized (lock) {
            // The count is raised even when the instance already exists. Every successful open
            // therefore needs its own close.
            openCount++;
            SmpLog.verbose("d", "db open : " + openCount);

            if (instance == null) {
                try {
                    MarketingDatabase db = new MarketingDatabase();
                    // The helper is created with the file name "smp.db" and schema version 5.
                    // getWritableDatabase() may create or upgrade the file and can throw, which
                    // the catch below turns into a null return.
                    db.dbHelper = new SmpDbHelper(context, "smp.db", null, 5);
                    db.database = db.dbHelper.getWritableDatabase();
                    instance = db;
                } catch (Exception e) {
                    // Undoes this call's increment so a failed open does not leave a phantom
                    // reference that would keep close() from ever reaching zero.
                    openCount--;
                    SmpLog.error("d", "db open fail : " + e.toString());
                    return null;
                }
            }
            return instance;
        }
    }

    /**
     * Accepts null because query() can throw before the cursor variable is assigned, and the
     * finally blocks still call this.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Reads the feedback row's "feedbacks" text and parses it as a JSON array. A missing row,
     * empty mid or unparsable text ends in the catch and yields a fresh empty array, so callers
     * can always append to the result.
     */
    public final synchronized JSONArray getFeedbacks(String mid) {
        String tag = "error while handling feedback.";
        String str = getStringByMid("feedback", "feedbacks", mid, tag);
        try {
            return new JSONArray(str);
        } catch (Exception e) {
            SmpLog.error("d", mid, tag + " " + e.toString());
        }
        return new JSONArray();
    }

    /**
     * Returns the feedback row's "state" column, or null when mid is empty, no row matches or the
     * query fails. addFeedback uses a null here to decide whether to insert or update.
     */
    public final synchronized String getFeedbackState(String mid) {
        return getStringByMid("feedback", "state", mid, "error while handling feedback.");
    }

    /**
     * Reads the first column value of the first row whose mid matches. It returns -1 for an empty
     * mid, no matching row or a query error, so a stored -1 cannot be told apart from these cases.
     */
    public final int getIntColumn(String tableName, String columnName, String mid, String errorMsg) {

        synchronized (this) {
            if (!TextUtils.isEmpty(mid)) {
                Cursor cursor = null;

                try {
                    cursor = this.database.query(
                            tableName, new String[]{
                                    columnName,
                            },
                            "mid=?", new String[]{
                                    mid,
                            }, null, null, null, null
                    );
                    // Only the first matching row is read. Duplicate mids beyond it are ignored.
                    if (cursor.moveToFirst()) {
                        int value = cursor.getInt(0);
                        return value;
                    }
                    return -1;
                } catch (Exception e) {
                    SmpLog.error("d", mid, errorMsg + " db error. " + e.toString());
                } finally {
                    closeCursor(cursor);
                }
            }
            return -1;
        }

    }

    /**
     * Same lookup as getIntColumn but fixed to the "card" table and returning a long. -1L is the
     * result for an empty mid, no row or an error.
     */
    public final long getLongColumn(String columnName, String mid) {

        synchronized (this) {
            if (!TextUtils.isEmpty(mid)) {
                Cursor cursor = null;

                try {
                    cursor = this.database.query(
                            "card", new String[]{
                                    columnName,
                            },
                            "mid=?", new String[]{
                                    mid,
                            }, null, null, null, null
                    );
                    if (cursor.moveToFirst()) {
                        long value = cursor.getLong(0);
                        return value;
                    }
                    return -1L;
                } catch (Exception e) {
                    SmpLog.error("d", mid, " db error. " + e.toString());
                } finally {
                    closeCursor(cursor);
                }
            }
            return -1L;
        }

    }

    /**
     * Turns the card's row _id into a number in a fixed band by taking _id modulo 999 and adding
     * 9000000. For example, _id 1234 gives 1234 % 999 = 235, so 9000235, and _id 999 gives
     * 9000000. Positive ids therefore map into 9000000 to 9000998, and ids 999 apart map to the
     * same value.
     */
    public final int getMarketingId(String mid) {
        int id;

        synchronized (this) {

            id = getIntColumn("card", "_id", mid, "");

            // -1 means no card or a lookup failure and is passed through unchanged instead of
            // being mapped into the band.
            if (id == -1) {
                return -1;
            } else {
                int i;
                synchronized (this) {
                    i = (id % 999) + 9000000;
                }
                return i;
            }
        }
    }

    /**
     * Returns the card's "fail" column, or -1 when the card is missing or the lookup fails.
     */
    public final synchronized int getFailCount(String mid) {
        int failCount = getIntColumn("card", "fail", mid, "");

        return failCount;
    }

    public final synchronized MarketingState getMarketingState(String mid) {
        // An empty or missing state string becomes null without calling fromString. Any other text
        // is handed to MarketingState.fromString.
        String stateStr = getStringByMid("card", "state", mid, "");
        MarketingState state = TextUtils.isEmpty(stateStr) ? null : MarketingState.fromString(stateStr);
        return state;
    }

    /**
     * Returns first with every element of second appended, in order.
     */
    private static JSONArray concat(JSONArray first, JSONArray second) throws JSONException {
        for (int i = 0; i < second.length(); i++) {
            first.put(second.get(i));
        }
        return first;
    }

    /**
     * Every row of the session table holds a JSON array in text form, and the rows are flattened
     * into one array in query order. For example, rows "[a]" and "[b,c]" give [a,b,c].
     */
    public final synchronized JSONArray getSessions() {
        String tag = "error while handling session.";
        JSONArray jSONArray = new JSONArray();
        Cursor cursor = null;

        try {
            cursor = this.database.query("session", new String[]{
                    "session",
            }, null, null, null, null, null);

            while (cursor.moveToNext()) {
                try {
                    // A row whose text is not a valid array is skipped silently, and the remaining
                    // rows are still merged.
                    jSONArray = concat(jSONArray, new JSONArray(cursor.getString(0)));
                } catch (Exception e2) {
                }

            }

        } catch (Exception e3) {
            SmpLog.error("d", tag + " " + e3.toString());
        } finally {
            closeCursor(cursor);
        }

        return jSONArray;
    }

    /**
     * Runs a single-argument selection and returns one string from the first row. When
     * resultColumn is empty it uses column 0, otherwise the index of the named column. It returns
     * null when no row matches or any step throws, including a named column that is not in the
     * projection, since getColumnIndex then gives -1.
     */
    public final synchronized String queryString(String tableName, String columnNames, String selection, String selectionArg, String resultColumn, String errorMsg) {

        Exception ex;
        Cursor cursor = null;

        try {
            cursor = this.database.query(tableName, new String[]{
                            columnNames,
                    },
                    selection, new String[]{
                            selectionArg,
                    }, null, null, null
            );
            if (cursor.moveToFirst()) {
                String dbString = cursor.getString(!TextUtils.isEmpty(resultColumn) ? cursor.getColumnIndex(resultColumn) : 0);
                return dbString;
            }
        } catch (Exception e2) {
            ex = e2;
            SmpLog.error("d", errorMsg + " db error. " + ex.toString());
        } finally {
            closeCursor(cursor);
        }


        return null;
    }

    /**
     * An empty mid short-circuits to null without touching the database. The mid is put in front
     * of the error text so that logged failures name the record.
     */
    public final String getStringByMid(String tableName, String columnName, String mid, String errorMsg) {

        if (TextUtils.isEmpty(mid)) {
            return null;
        } else {
            return queryString(tableName, columnName, "mid=?", mid, null, (mid + " " + errorMsg));
        }
    }


    /**
     * True only when at least one card row has this mid. An empty mid or a query error gives
     * false.
     */
    public final boolean hasCard(String mid) {
        boolean hasCard = false;

        synchronized (this) {
            if (!TextUtils.isEmpty(mid)) {
                Cursor cursor = null;

                try {
                    cursor = this.database.query("card", new String[]{
                                    "_id",
                            },
                            "mid=?", new String[]{mid},
                            null, null, null, null
                    );
                    hasCard = cursor.moveToFirst();
                    return hasCard;
                } catch (Exception e) {
                    SmpLog.error("d", mid, " db error. " + e.toString());
                } finally {
                    closeCursor(cursor);
                }
            }


            return false;
        }

    }

    /**
     * Inserts a new card in state INCOMP_RESOURCE with fail count 0 and "mrt" set to the current
     * time in milliseconds. It returns the id from getMarketingId, not the raw row id, or -1 for
     * an empty mid or a failed insert.
     */
    public final synchronized int insertMarketing(String mid, String data, String msgType) {

        if (TextUtils.isEmpty(mid)) {
            return -1;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("mid", mid);
        contentValues.put("msgtype", msgType);
        contentValues.put("data", data);
        contentValues.put("state", MarketingState.INCOMP_RESOURCE.name());
        contentValues.put("fail", Integer.valueOf(0));
        contentValues.put("mrt", Long.valueOf(System.currentTimeMillis()));

        try {
            if (this.database.insert("card", null, contentValues) == -1) {
                SmpLog.error("d", mid, "db error. fail to insert marketing");
                return -1;
            }
            // Re-reads the row just inserted by mid, so the result is derived from its _id as
            // described in getMarketingId.
            return getMarketingId(mid);
        } catch (Exception e) {
            SmpLog.error("d", mid, "db error. " + e.toString());
            return -1;
        }
    }

    public final synchronized boolean isMarketingExists(String mid) {
        return hasCard(mid);
    }

    /**
     * True only when the card's "landingredirected" column holds exactly 1, the value updateCard
     * writes for Boolean true.
     */
    public final synchronized boolean isLandingRedirected(String mid) {
        return isFlagSet("card", "landingredirected", mid);
    }

    /**
     * Opens the database of a PpmtDbHelper for reading, deletes the file "ppmt.db" and then closes
     * the handle. Only SQLException is caught here, so other exceptions reach the caller.
     */
    public final synchronized void migratePpmtData(Context context) {

        SQLiteClosable readableDatabase = null;

        try {
            readableDatabase = new PpmtDbHelper(context).getReadableDatabase();
            context.deleteDatabase("ppmt.db");
            readableDatabase.close();
        } catch (SQLException e) {
            SmpLog.error("d", "error while migrating ppmt data." + e.toString());

        }

    }

    /**
     * Runs task.execute() inside one transaction. If execute throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the work back, so the task's writes are applied all
     * together or not at all.
     */
    public final void runInTransaction(Task task, String errorMsg) {
        try {
            this.database.beginTransaction();
            task.execute();
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            SmpLog.error("d", errorMsg + " error while perform transaction within loop. " + e.toString());
        } finally {
            try {
                // endTransaction is in its own try so that a failure while committing or rolling
                // back is logged instead of escaping the finally.
                this.database.endTransaction();
            } catch (Exception e2) {
                ExceptionLogger.logException(e2, new StringBuilder(errorMsg + " error while end transaction. "), "d");
            }
        }
    }

    /**
     * Returns true unless the insert throws. Conflict code 5 is SQLiteDatabase.CONFLICT_REPLACE,
     * so an existing row that clashes on a unique constraint is replaced rather than kept.
     */
    public final boolean setAppFilter(String key, String value) {
        boolean z = true;

        synchronized (this) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", key);
                contentValues.put("value", value);
                this.database.insertWithOnConflict(
                        "appfilter", null,
                        contentValues, 5
                );
            } catch (Exception e) {
                SmpLog.error("d", "set app filter error. " + e.toString());
                z = false;
            }
        }

        return z;
    }

    /**
     * Writes one column of the card whose mid matches. The value's exact runtime class selects the
     * ContentValues overload, and any other class returns false without writing. A null value
     * makes getClass() throw, which the catch turns into false.
     */
    public final boolean updateCard(Object columnVal, String columnName, String mid) {

        try {

            if (!TextUtils.isEmpty(mid)) {
                ContentValues values = new ContentValues();
                if (columnVal.getClass() == Integer.class) {
                    values.put(columnName, (Integer) columnVal);
                } else if (columnVal.getClass() == Float.class) {
                    values.put(columnName, (Float) columnVal);
                } else if (columnVal.getClass() == Boolean.class) {
                    // Booleans are stored as 1 or 0, the encoding that isFlagSet tests against.
                    if (((Boolean) columnVal).booleanValue()) {
                        values.put(columnName, Integer.valueOf(1));
                    } else {
                        values.put(columnName, Integer.valueOf(0));
                    }
                } else if (columnVal.getClass() == Double.class) {
                    values.put(columnName, (Double) columnVal);
                } else if (columnVal.getClass() == Long.class) {
                    values.put(columnName, (Long) columnVal);
                } else if (columnVal.getClass() == String.class) {
                    values.put(columnName, (String) columnVal);
                } else {
                    return false;
                }
                // Zero updated rows means no card with this mid exists, which is reported as
                // false.
                if (this.database.update(
                        "card", values,
                        "mid = ?", new String[]{
                                mid,
                        }
                ) == 0) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            SmpLog.error("d", mid, " db error. " + e.toString());
        }

        return false;
    }

    /**
     * The count is stored as given, and the result of updateCard is discarded, so a missing card
     * goes unnoticed here.
     */
    public final synchronized void setFailCount(int count, String mid) {
        updateCard(Integer.valueOf(count), "fail", mid);
    }

    public final synchronized void setMarketingState(String mid, MarketingState state) {
        // The state is logged before the null check, so a null request still appears in the log
        // but writes nothing.
        SmpLog.info("d", mid, "state - " + state);

        if (state == null) {
            return;
        }
        updateCard(state.name(), "state", mid);
    }

    /**
     * Stores the whole JSON object as text in a new "start" row with fail count 0. getAppStarts
     * parses these rows back.
     */
    public final synchronized void insertAppStart(JSONObject json) {

        String errorMessage = "error while handling app start.";
        try {
            ContentValues values = new ContentValues();
            values.put("start", json.toString());
            values.put("fail", Integer.valueOf(0));
            this.database.insert("start", null, values);
        } catch (Exception e) {
            SmpLog.error("d", errorMessage + " " + e.toString());
        }

    }

    /**
     * Appends one event to the card's feedback list and sets the feedback row's state to "wait".
     * It returns false for an empty mid, a null event, a card that does not exist or a failed
     * write.
     */
    public final synchronized boolean addFeedback(String mid, FeedbackEvent feedbackEvent, String detail) {

        if (!TextUtils.isEmpty(mid) && feedbackEvent != null) {
            if (isMarketingExists(mid)) {
                try {
                    // A non-null state means a feedback row already exists. This choice picks
                    // update over insert below and decides whether the stored array is read back.
                    boolean hasState = getFeedbackState(mid) != null;
                    long currentTimeMillis = System.currentTimeMillis();
                    // Each entry holds the event value as "fbid" and the current time as "dts",
                    // plus "detail" only when one was given.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("fbid", feedbackEvent.value());
                    jSONObject.put("dts", currentTimeMillis);
                    if (!(detail == null)) {
                        jSONObject.put("detail", detail);
                    }
                    // Appending keeps earlier events. For example, a stored [{fbid:1}] plus event
                    // 2 gives [{fbid:1},{fbid:2}].
                    JSONArray feedbackArray = hasState ? getFeedbacks(mid) : new JSONArray();
                    feedbackArray.put(jSONObject);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("mid", mid);
                    // The last-feedback id column is left untouched for custom feedback, so it
                    // keeps the previous non-custom event's value.
                    if (!FeedbackEvent.CUSTOM_FEEDBACK.equals(feedbackEvent)) {
                        contentValues.put("lfbid", Integer.valueOf(feedbackEvent.value()));
                    }
                    contentValues.put("lts", Long.valueOf(currentTimeMillis));
                    contentValues.put("feedbacks", feedbackArray.toString());
                    contentValues.put("state", "wait");
                    // The "app_update" and "reboot" details also set their own marker columns to
                    // 1. Any other detail sets neither.
                    if ("app_update".equals(detail)) {
                        contentValues.put("appupdateadded", Integer.valueOf(1));
                    } else if ("reboot".equals(detail)) {
                        contentValues.put("rebootadded", Integer.valueOf(1));
                    }
                    if (!hasState) {
                        if (this.database.insert("feedback", null, contentValues) != -1) {
                            return true;
                        }
                        SmpLog.error("d", mid, "error while handling feedback. insert fail");
                        return false;
                    } else if (this.database.update(
                            "feedback", contentValues,
                            "mid = ?", new String[]{mid}
                    ) != 0) {
                        return true;
                    } else {

                        return false;
                    }
                } catch (Exception e) {
                    SmpLog.error("d", mid, "error while handling feedback. " + e.toString());
                    return false;
                }
            }

            SmpLog.warn("d", mid, "error while adding feedback. " + mid + " not exists.");
            return false;
        }
        SmpLog.error("d", mid, "error while handling feedback. invalid params");
        return false;

    }

    /**
     * Must be called once for each successful open(). Only the call that brings the count to zero
     * closes the connection and clears the shared instance.
     */
    public final void close() {
        synchronized (lock) {
            openCount--;
            if (openCount <= 0) {
                try {
                    if (this.database != null) {
                        this.database.close();
                    }
                    if (this.dbHelper != null) {
                        this.dbHelper.close();
                    }
                } catch (Exception e) {
                    SmpLog.error("d", "close fail. " + e.toString());
                }
                this.database = null;
                this.dbHelper = null;
                instance = null;
                // Reset to zero so that extra close() calls, which drive the count below zero, do
                // not carry a negative count into later opens.
                openCount = 0;
            }
            SmpLog.verbose("d", "db close : " + openCount);
        }
    }

    /**
     * Returns the row count of the table, or 0 when the query fails. tableName is joined directly
     * into the SQL text, so it must be a plain table name.
     */
    public final synchronized int countRows(String tableName, String errorMsg) {

        Cursor cursor = null;
        int count = 0;
        try {
            cursor = this.database.rawQuery("SELECT COUNT (*) FROM " + tableName, null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
                return count;
            }
        } catch (Exception e) {
            SmpLog.error("d", errorMsg + " db error. " + e.toString());
        } finally {
            closeCursor(cursor);
        }

        return count;
    }

    /**
     * Counts cards whose display time "mdt" falls within the last periodMillis. Cards with msgtype
     * "test" and mids matching "%_test" are left out, where the LIKE pattern means at least one
     * character followed by "test" at the end, so "abc_test" and "abctest" are both excluded. It
     * returns -1 when no count row is read or the query throws.
     */
    public final int countMarketingDisplayed(long periodMillis) {
        synchronized (this) {
            Cursor cursor = null;
            try {
                cursor = this.database.rawQuery(
                        "SELECT COUNT (*) FROM " +
                                "card WHERE mdt" +
                                "> ? AND msgtype!=? AND mid NOT LIKE ?",
                        new String[]{
                                String.valueOf(System.currentTimeMillis() - periodMillis),
                                "test",
                                "%_test",
                        }
                );
                if (cursor == null || !cursor.moveToFirst()) {
                    SmpLog.debug("d", "fail to find and move cursor.");
                } else {
                    // The hour figure in the log uses integer division, so a 90-minute period is
                    // reported as 1 hour.
                    SmpLog.debug("d", cursor.getInt(0) + " marketings displayed in " + periodMillis / TimeConstants.hourMillis + " hours");
                    return cursor.getInt(0);
                }
            } catch (Exception e) {
                SmpLog.warn(
                        "d", "fail to count marketings displayed in " + (periodMillis / TimeConstants.hourMillis) + " hours:" + e.toString());
            } finally {
                closeCursor(cursor);
            }

            return -1;
        }
    }

    /**
     * Adds up the "count" column over all session rows. It returns 0 for an empty table, and on a
     * query error returns whatever had been summed before the failure.
     */
    public final synchronized int countSessions() {
        String str = "error while handling session.";
        Cursor cursor = null;
        int sum = 0;
        try {
            cursor = this.database.query("session",
                    new String[]{
                            "count",
                    }, null, null, null, null, null
            );

            while (cursor.moveToNext()) {
                sum += cursor.getInt(0);
            }
        } catch (Exception e) {
            SmpLog.error("d", str + " " + e.toString());
        } finally {
            closeCursor(cursor);
        }

        return sum;
    }

    /**
     * The list is deleted through AckListDeleter inside a single transaction, so either every
     * listed ack is removed or none are.
     */
    public final synchronized void deleteAckList(ArrayList list) {
        AckListDeleter locationItem = new AckListDeleter(this, list);
        runInTransaction(locationItem, "deleteAckList. ");

    }

    /**
     * Removes every ack row. Only errors are logged, and the caller is not told whether anything
     * was deleted.
     */
    public final synchronized void clearAcks() {
        try {
            this.database.delete("ack", null, null);
        } catch (Exception e) {
            SmpLog.error("d", "error while handling ack data. " + e.toString());
        }
    }

    public final synchronized void clearAppFilters() {
        try {
            this.database.delete("appfilter", null, null);
        } catch (Exception e) {
            SmpLog.error("d", "error while handling delete app filter. " + e.toString());
        }
    }

    public final synchronized void clearAppReferrers() {
        try {
            this.database.delete("appreferrer", null, null);
        } catch (Exception e) {
            SmpLog.error("d", "error while handling delete app referrer. " + e.toString());
        }
    }

    public final synchronized void clearAppStarts() {
        try {
            this.database.delete("start", null, null);
        } catch (Exception e) {
            SmpLog.error("d", "error while handling app start. " + e.toString());
        }
    }

    public final synchronized void clearExternalFeedbacks() {
        try {
            this.database.delete("externalfeedback", null, null);
        } catch (Exception e) {
            SmpLog.error("d", "error while handling external feedback data. " + e.toString());
        }
    }

    public final synchronized void clearFeedbacks() {
        try {
            this.database.delete("feedback", null, null);
        } catch (Exception e) {
            SmpLog.error("d", "error while handling feedback data. " + e.toString());
        }
    }

    public final synchronized void clearMarketings() {
        try {
            this.database.delete("card", null, null);
        } catch (Exception e) {
            SmpLog.error("d", "error while handling marketing data. " + e.toString());
        }
    }

    public final synchronized void clearSessions() {
        try {
            this.database.delete("session", null, null);
        } catch (Exception e) {
            SmpLog.error("d", "error while handling session. " + e.toString());
        }
    }


    /**
     * True means the delete ran without throwing, even when no row had the key.
     */
    public final boolean removeAppFilter(String key) {
        boolean removed = false;

        synchronized (this) {
            try {
                this.database.delete("appfilter", "key=?", new String[]{
                        key,
                });
                removed = true;
            } catch (Exception e) {
                SmpLog.error("d", "error while handling delete app filter. " + e.toString());

                removed = false;
            }
        }

        return removed;
    }

    /**
     * An empty path is ignored. Otherwise every external feedback row with that exact path is
     * deleted.
     */
    public final synchronized void removeExternalFeedback(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            this.database.delete("externalfeedback", "path=?", new String[]{path});
        } catch (Exception e) {
            SmpLog.error("d", "db error. " + e.toString());
        }
    }


    /**
     * Removes from the stored list one entry for each fbid in the given array, taking the first
     * match each time. For example, stored [1,2,2] minus [2] leaves [1,2], and the state stays
     * "wait". When the list becomes empty the state becomes "done". If nothing is stored, it
     * returns without writing.
     */
    public final synchronized void removeFeedbacks(String mid, JSONArray jSONArray) throws JSONException {
        TextUtils.isEmpty(mid);

        JSONArray existingFeedbacks = getFeedbacks(mid);

        if (existingFeedbacks.length() == 0) {
            return;
        }

        for (int i = 0; i < jSONArray.length(); i++) {
            // A missing or non-integer "fbid" in the given array throws JSONException out of this
            // method before anything is written.
            int fbid = jSONArray.getJSONObject(i).getInt("fbid");
            for (int j = 0; j < existingFeedbacks.length(); j++) {
                if (fbid == existingFeedbacks.getJSONObject(j).getInt("fbid")) {
                    // The inner loop stops after one removal, so duplicate ids in the stored list
                    // need one request entry each to all be removed.
                    existingFeedbacks.remove(j);
                    break;
                }
            }
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("feedbacks", existingFeedbacks.toString());

        if (existingFeedbacks.length() > 0) {
            SmpLog.debug("d", mid, "feedbacks left : " + existingFeedbacks.toString());
            contentValues.put("state", "wait");
        } else {
            contentValues.put("state", "done");
        }

        try {
            this.database.update(
                    "feedback", contentValues,
                    "mid = ?", new String[]{mid}
            );
        } catch (Exception e) {
            SmpLog.error("d", mid, "error while handling feedback. " + e.toString());
        }

    }

    /**
     * Deletes every card row with this mid. Feedback rows for the same mid are left in place.
     */
    public final synchronized void removeCard(String mid) {

        if (!TextUtils.isEmpty(mid)) {
            try {
                this.database.delete("card", "mid=?", new String[]{
                        mid,
                });
            } catch (Exception e) {
                SmpLog.error("d", mid, "db error. " + e.toString());
            }
        }
    }

    /**
     * Deletes acks whose fail count is above 5. A count of exactly 5 is kept, so an ack is dropped
     * only from its sixth failure on.
     */
    public final synchronized void removeFailedAcks() {

        try {
            this.database.delete(
                    "ack", "fail>?",
                    new String[]{
                            String.valueOf(5),
                    }
            );
        } catch (Exception e) {
            SmpLog.error("d", "delete max ack retry. database delete exception. " + e.toString());
        }
    }

    /**
     * Builds one AckRecord per ack row from its rid, ts, fail count and the optional error
     * columns. A failure partway through returns the records read so far.
     */
    public final synchronized ArrayList getAcks() {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = this.database.query("ack", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                int columnIndex;
                String rid = cursor.getString(cursor.getColumnIndex("rid"));
                long longValue = cursor.getLong(cursor.getColumnIndex("ts"));
                long longValue2 = cursor.getLong(cursor.getColumnIndex("fail"));
                cursor.getString(cursor.getColumnIndex("type"));
                columnIndex = cursor.getColumnIndex("errorcode");
                // A column index of -1 means the column is absent from the cursor, and then null
                // is used instead of a read.
                String errorcode = columnIndex == -1 ? null : cursor.getString(columnIndex);
                columnIndex = cursor.getColumnIndex("errormsg");

                String errormsg = columnIndex == -1 ? null : cursor.getString(columnIndex);
                arrayList.add(new AckRecord(rid, errorcode, longValue, longValue2, errormsg));
            }

        } catch (Exception e) {
            SmpLog.error("d", "get ack error. " + e.toString());
        } finally {
            closeCursor(cursor);
        }


        return arrayList;
    }

    /**
     * Maps each mid to its parsed feedback array for rows that are in state "wait", were updated
     * within the last waitWindowMillis, and hold a non-empty array. Rows with an empty mid or
     * empty text are skipped.
     */
    public final synchronized HashMap getWaitingFeedbacks() {
        String tag = "error while handling feedback.";
        HashMap hashMap = new HashMap();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(
                    "SELECT mid,feedbacks FROM feedback WHERE state= ? AND lts> ? AND feedbacks!= ?",
                    new String[]{
                            "wait",
                            String.valueOf(System.currentTimeMillis() - TimeConstants.waitWindowMillis),
                            "[]",
                    }
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String mid = cursor.getString(0);
                    String feedbacks = cursor.getString(1);
                    if (!(TextUtils.isEmpty(mid) || TextUtils.isEmpty(feedbacks))) {
                        // Unparsable feedback text throws out of the loop to the outer catch, so
                        // the map then holds only the rows read before it.
                        hashMap.put(mid, new JSONArray(feedbacks));
                    }

                }
            } else {
                SmpLog.debug("d", "error: cursor is null.");
            }

        } catch (Exception e) {
            SmpLog.error("d", tag + " " + e.toString());
        } finally {
            closeCursor(cursor);
        }

        return hashMap;
    }

    /**
     * Returns the keys of referrer rows whose value is neither null nor the empty string.
     */
    public final synchronized JSONArray getAppReferrerKeys() {
        String tag = "get app referrer key error.";
        JSONArray jSONArray = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = this.database.query(
                    "appreferrer",
                    new String[]{"key", "value"},
                    "value is not null and value != ?", new String[]{""},
                    null, null, null
            );
            while (cursor.moveToNext()) {
                jSONArray.put(cursor.getString(cursor.getColumnIndex("key")));
            }
        } catch (Exception e) {
            SmpLog.error("d", tag + " " + e.toString());
        } finally {
            closeCursor(cursor);
        }

        return jSONArray;
    }

    public final synchronized JSONArray getAppStarts() {
        String tag = "error while handling app start.";
        JSONArray jSONArray = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = this.database.query(
                    "start",
                    new String[]{"start"},
                    null, null, null, null, null
            );
            while (cursor.moveToNext()) {
                // A row that is not a valid JSON object ends the loop through the outer catch, and
                // the objects already read are returned.
                jSONArray.put(new JSONObject(cursor.getString(0)));
            }

        } catch (Exception e) {
            SmpLog.error("d", tag + " " + e.toString());
        } finally {
            closeCursor(cursor);
        }

        return jSONArray;
    }

    /**
     * Tests for exactly 1. A value of 0, a missing row, an empty mid or an error all read as
     * false, since getIntColumn gives -1 for the last three.
     */
    public final synchronized boolean isFlagSet(String tableName, String columnName, String mid) {
        return 1 == getIntColumn(tableName, columnName, mid, "");
    }

}
