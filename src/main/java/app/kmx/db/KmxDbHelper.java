/*
 * Manages the SQLite file kmx_sdk.db at schema version 2, which holds one table mapping a user
 * GUID and a service id to a service key id. Each call to getReadableDatabase or
 * getWritableDatabase raises openCount under lock. closeDatabase lowers it and closes the database
 * only when the count reaches zero, so each get call needs exactly one matching closeDatabase.
 * Upgrading from a version below 2 replaces each stored GUID with its hash.
 */
package app.kmx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.kmxservice.sdk.util.HashUtils;

public final class KmxDbHelper extends SQLiteOpenHelper
{
    public static final String LOG_TAG = "KMX|" + KmxDbHelper.class
            .getSimpleName();
    /**
     * Number of database handles given out and not yet released; it is read and written only while
     * holding lock.
     */
    public        int    openCount = 0;
    public final  Object lock      = new Object();

    public KmxDbHelper(Context context)
    {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on existing files.
        super(context, "kmx_sdk.db", null, 2);
    }

    @Override
    public final SQLiteDatabase getReadableDatabase()
    {
        synchronized (lock)
        {
            openCount++;
            return super.getReadableDatabase();
        }
    }

    @Override
    public final SQLiteDatabase getWritableDatabase()
    {
        synchronized (lock)
        {
            openCount++;
            return super.getWritableDatabase();
        }
    }

    public final void closeDatabase(SQLiteDatabase db)
    {
        if (db != null) synchronized (lock)
        {
            // A shared database stays open until the last borrower releases it. For example, two
            // gets followed by one close leaves the count at 1, and the database stays open.
            if (--openCount == 0) db.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // IF NOT EXISTS lets onUpgrade call this on a file whose table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS kmx_sdk_table (id INTEGER PRIMARY KEY AUTOINCREMENT, user_guid TEXT, service_id TEXT, service_key_id TEXT) ");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db,
                                int oldVersion,
                                int newVersion)
    {
        // Makes sure the table exists before the migration reads it.
        onCreate(db);
        Log.i(LOG_TAG, "Version [0]" + oldVersion + " [1]" + newVersion);

        if (oldVersion < 2)
        {
            try (Cursor c = db.rawQuery(
                    " SELECT * FROM kmx_sdk_table",
                    null
            ))
            {
                if (c == null)
                {
                    Log.e(LOG_TAG, "Cursor is NULL");
                    return;
                }

                // getColumnIndex returns -1 if the column is absent, and getString would then fail
                // inside the try.
                final int COLUMN_INDEX = c.getColumnIndex(
                        "user_guid"
                );

                while (c.moveToNext())
                {
                    // Upgrade DB
                    String guid = c.getString(COLUMN_INDEX);
                    // Rows with a null GUID are left unchanged.
                    if (guid != null)
                    {
                        Log.e(LOG_TAG, "Upgrade DB ! " + guid);
                        String hashed_tmp = HashUtils.hash(guid);
                        Log.e(LOG_TAG, "Values [0]:" + guid + "/ [1]:" + hashed_tmp);

                        // If hashing gives an empty value, the row keeps its raw GUID.
                        if (!TextUtils.isEmpty(hashed_tmp))
                        {
                            ContentValues values = new ContentValues();
                            values.put("user_guid", hashed_tmp);
                            // The update is limited to the current row by its id.
                            db.update("kmx_sdk_table",
                                    values, "id = ?",
                                    new String[]{c.getString(c.getColumnIndex("id"))}
                            );
                        }
                    }
                }
            } catch (Exception e)
            {
                // The error is swallowed, so the upgrade still completes. Rows updated before the
                // failure keep their hash, and later rows keep their raw GUID.
                Log.e(LOG_TAG, "[Error DB migration] " + e);
            }
        }
    }
}
