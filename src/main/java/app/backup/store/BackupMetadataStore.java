package app.backup.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.backup.model.FileMeta;

/**
 * The reuse database of the file restore: one row per restore file of a source key with its
 * relative path, checksum, start and next key, completion flag and the offset reached, so an
 * interrupted restore resumes (ReuseDbCleaner checks the rows against the files).
 */
public final class BackupMetadataStore extends SQLiteOpenHelper {
    private static BackupMetadataStore instance;

    private BackupMetadataStore(Context context) {
        super(context.getApplicationContext(), "backup_reuse.db", null, 1);
    }

    public static synchronized BackupMetadataStore getInstance(Context context) {
        if (instance == null) {
            instance = new BackupMetadataStore(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS reuse_files (_id INTEGER PRIMARY KEY AUTOINCREMENT, sourcekey TEXT, path TEXT UNIQUE, checksum TEXT, startkey TEXT, nextkey TEXT, complete INTEGER DEFAULT 0, offset INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS reuse_files");
        onCreate(db);
    }

    /** A finished file (COMPLETE_FILE): its checksum and size; -1 when the row can't be written. */
    public long addFile(String sourceKey, FileMeta meta) {
        ContentValues values = toValues(sourceKey, meta);
        values.put("offset", meta.lastModified);
        return getWritableDatabase().insertWithOnConflict("reuse_files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** A file opened for restore (RESTORE_FILE), not yet checked. */
    public long addReuseFile(String sourceKey, FileMeta meta) {
        return getWritableDatabase().insertWithOnConflict("reuse_files", null, toValues(sourceKey, meta), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<String> getFilePaths(String sourceKey) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("reuse_files", new String[]{"path"}, "sourcekey = ?", new String[]{sourceKey}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return paths;
    }

    public ArrayList<String> getReuseFilePaths(String sourceKey) {
        return getFilePaths(sourceKey);
    }

    public int clear(String sourceKey) {
        return getWritableDatabase().delete("reuse_files", "sourcekey = ?", new String[]{sourceKey});
    }

    public int clearReuseFiles(String sourceKey) {
        return clear(sourceKey);
    }

    private static ContentValues toValues(String sourceKey, FileMeta meta) {
        ContentValues values = new ContentValues();
        values.put("sourcekey", sourceKey);
        values.put("path", meta.path);
        values.put("checksum", meta.extension);
        values.put("startkey", meta.name);
        values.put("nextkey", meta.parentPath);
        values.put("complete", meta.selected ? 1 : 0);
        return values;
    }
}
