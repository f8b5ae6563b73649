/*
 * Stores app launches and session strings taken from a Bundle in the local marketing database, and
 * keeps those tables bounded. saveAppStartAndSession inserts one start row (launch time and
 * duration) and one session row, then prunes the oldest rows: start keeps its 100 newest rows, and
 * session loses oldest rows while the session total exceeds 500. updateFailCounts ages the stored
 * rows by adding one to a fail counter on every start and session row, and deletes rows whose
 * counter has reached 3. Both methods open their own database handle and close it at the end,
 * locking on that handle around most database steps.
 */
package sdk.smp.registration;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import app.storage.MarketingDatabase;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStartRecorder {
    public static AppStartRecorder instance;

    /**
     * A missing long in a Bundle reads as 0, so a start row is written only when both app_start
     * and app_duration are positive. If the database cannot be opened, nothing is stored and the
     * method returns.
     */
    public static void saveAppStartAndSession(final Context context, final Bundle data) {
        long appStart = data.getLong("app_start");
        long appDuration = data.getLong("app_duration");
        String sessions = data.getString("sessions");

        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            return;
        }
        if (appStart > 0 && appDuration > 0) {
            try {
                JSONObject row = new JSONObject();
                row.put("dts", appStart);
                row.put("dur", appDuration);
                dbHandler.insertAppStart(row);
            } catch (JSONException e) {
                SmpLog.error("f", e.toString());
            }

            synchronized (dbHandler) {
                try {
                    int appStartCount = 0;
                    synchronized (dbHandler) {
                        appStartCount = dbHandler.countRows("start", "countAppStartData");
                    }
                    // Example: with 103 rows, the subquery orders by _id descending and skips the
                    // first 100, so the 3 oldest ids are deleted. LIMIT -1 means no upper limit in
                    // SQLite.
                    if (appStartCount > 100) {
                        dbHandler.database.execSQL("DELETE FROM start WHERE _id IN (SELECT _id FROM start ORDER BY _id DESC LIMIT -1 OFFSET 100)");
                    }
                } catch (Exception e1) {
                    SmpLog.error("d", "error while handling app start. " + e1.toString());
                }
            }
        }

        if (!TextUtils.isEmpty(sessions)) {
            // The row count defaults to 25 when the bundle has no session_count. The pruning loop
            // below subtracts this count from the total.
            int countSession = data.getInt("session_count", 25);
            Cursor cursor = null;
            synchronized (dbHandler) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("session", sessions);
                    values.put("count", countSession);
                    // New rows start with a fail counter of 0, and updateFailCounts raises it.
                    values.put("fail", 0);
                    dbHandler.database.insert("session", null, values);
                } catch (Exception e) {
                    SmpLog.error("d", "error while handling session. " + e.toString());
                }
            }

            synchronized (dbHandler) {
                try {
                    int curr = dbHandler.countSessions();
                    int delRows = 0;
                    cursor = dbHandler.database.query("session",
                            new String[]{"count"},
                            null, null, null, null,
                            "_id asc");
                    // Walks the rows oldest first, subtracting each row's count from the
                    // countSessions total until the total is 500 or less or the rows run out.
                    // Example: a total of 540 with oldest counts 25 and 25 falls to 490 after two
                    // rows, so delRows is 2.
                    while (curr > 500 && cursor.moveToNext()) {
                        curr -= cursor.getInt(0);
                        delRows++;
                    }
                    if (delRows > 0) {
                        SmpLog.info("d", "over max count of sessions. " + delRows + " row(s) will be deleted");
                        // Ascending _id order matches the cursor walk, so the rows removed are the
                        // rows counted above.
                        String sql = "DELETE FROM session WHERE _id IN (SELECT _id FROM session ORDER BY _id ASC LIMIT " + delRows + ")";
                        dbHandler.database.execSQL(sql);
                    }
                } catch (Exception e1) {
                    SmpLog.error("d", "error while handling session. " + e1.toString());
                } finally {
                    MarketingDatabase.closeCursor(cursor);
                }
            }
        }
        dbHandler.close();
    }

    /**
     * DataSyncBase.onError calls this for every error code except 1002. Each call adds one to
     * every row's fail value, so a row written with fail 0 is deleted on the third call.
     */
    public static void updateFailCounts(Context context) {
        MarketingDatabase dbHandler = MarketingDatabase.open(context);
        if (dbHandler == null) {
            return;
        }
        // The increment runs before the delete, so a row that reaches 3 in this call is removed in
        // the same call.
        synchronized (dbHandler) {
            try {
                dbHandler.database.execSQL("UPDATE start SET fail=fail+1");
            } catch (Exception e) {
                SmpLog.error("d", "error while handling app start. " + e.toString());
            }
        }
        synchronized (dbHandler) {
            try {
                dbHandler.database.delete("start", "fail>=?", new String[]{String.valueOf(3)});
            } catch (Exception ex) {
                SmpLog.error("d", "delete max ack retry. database delete exception. " + ex.toString());
            }
        }

        synchronized (dbHandler) {
            try {
                dbHandler.database.execSQL("UPDATE session SET fail=fail+1");
            } catch (Exception e) {
                SmpLog.error("d", "error while handling session. " + e.toString());
            }
        }
        synchronized (dbHandler) {
            try {
                dbHandler.database.delete("session", "fail>=?", new String[]{String.valueOf(3)});
            } catch (Exception ex) {
                SmpLog.error("d", "delete max ack retry. database delete exception. " + ex.toString());
            }
        }

        dbHandler.close();
    }
}
