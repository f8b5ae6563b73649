package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;

/**
 * Opens "smp.db", the marketing push store MarketingDatabase reads and writes: the marketing cards,
 * their feedback, the acks still to send, sessions, app starts, app filters and referrers, and the
 * external feedback files. The columns are the ones MarketingDatabase and its callers use.
 */
public final class SmpDbHelper extends SQLiteOpenHelper {
    private static final String[][] TABLES = {
            {"card", "_id INTEGER PRIMARY KEY AUTOINCREMENT", "mid TEXT UNIQUE", "msgtype TEXT", "data TEXT",
                    "state TEXT", "fail INTEGER DEFAULT 0", "mrt INTEGER DEFAULT 0", "mdt INTEGER DEFAULT 0",
                    "mct INTEGER DEFAULT 0", "expdt INTEGER DEFAULT 0", "landingredirected INTEGER DEFAULT 0"},
            {"feedback", "_id INTEGER PRIMARY KEY AUTOINCREMENT", "mid TEXT UNIQUE", "lfbid INTEGER", "lts INTEGER DEFAULT 0",
                    "feedbacks TEXT", "state TEXT", "appupdateadded INTEGER DEFAULT 0", "rebootadded INTEGER DEFAULT 0"},
            {"ack", "_id INTEGER PRIMARY KEY AUTOINCREMENT", "rid TEXT UNIQUE", "ts INTEGER DEFAULT 0", "fail INTEGER DEFAULT 0",
                    "type TEXT", "errorcode TEXT", "errormsg TEXT"},
            {"session", "_id INTEGER PRIMARY KEY AUTOINCREMENT", "session TEXT", "count INTEGER DEFAULT 0", "fail INTEGER DEFAULT 0"},
            {"start", "_id INTEGER PRIMARY KEY AUTOINCREMENT", "start TEXT", "fail INTEGER DEFAULT 0"},
            {"appfilter", "key TEXT PRIMARY KEY", "value TEXT"},
            {"appreferrer", "key TEXT PRIMARY KEY", "value TEXT"},
            {"externalfeedback", "_id INTEGER PRIMARY KEY AUTOINCREMENT", "path TEXT UNIQUE", "fail INTEGER DEFAULT 0",
                    "timestamp INTEGER DEFAULT 0"},
    };

    public SmpDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ensureTables(db);
    }

    /**
     * Older versions lack some tables or columns: the missing ones are added, rows already stored
     * stay.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ensureTables(db);
    }

    private static void ensureTables(SQLiteDatabase db) {
        for (String[] table : TABLES) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table[0]).append(" (");
            for (int i = 1; i < table.length; i++) {
                sql.append(i > 1 ? ", " : "").append(table[i]);
            }
            db.execSQL(sql.append(")").toString());
            HashSet<String> present = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table[0] + ")", null)) {
                while (cursor.moveToNext()) {
                    present.add(cursor.getString(1));
                }
            }
            for (int i = 1; i < table.length; i++) {
                String column = table[i];
                String name = column.substring(0, column.indexOf(' '));
                // ALTER TABLE cannot add PRIMARY KEY or UNIQUE columns; those exist since the table's creation.
                if (!present.contains(name) && !column.contains("PRIMARY KEY") && !column.contains("UNIQUE")) {
                    db.execSQL("ALTER TABLE " + table[0] + " ADD COLUMN " + column);
                }
            }
        }
    }
}
