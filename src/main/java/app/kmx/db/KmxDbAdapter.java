/*
 * Looks up the service key id stored for a service under the current user's GUID, after pruning
 * every row saved under any other GUID. Each lookup borrows the database from KmxDbHelper and
 * hands it back through closeDatabase, so the helper's open count stays balanced.
 */
package app.kmx.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.speech.LanguagePackRequester;

import com.samsung.android.kmxservice.sdk.util.HashUtils;

public final class KmxDbAdapter
{
    public static final String LOG_TAG = "KMX|" + "KmxDBAdapter";

    public final KmxDbHelper dbHelper;

    public KmxDbAdapter(Context context)
    {
        this.dbHelper = new KmxDbHelper(context);
    }

    /**
     * Returns null when no row matches or when the query throws. Otherwise it returns the stored
     * service_key_id.
     */
    public final String getServiceKeyId(String serviceId)
    {
        String queryResult = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // From schema version 2 the stored GUIDs are hashes, since onUpgrade rehashes them, so the
        // lookup key must take the same form as the stored rows.
        String guid = (db.getVersion() >= 2
                ? HashUtils.hash(LanguagePackRequester.requestSender.guidProvider.getGUID())
                : LanguagePackRequester.requestSender.guidProvider.getGUID());

        // Drops rows saved under another GUID, so only the current user's keys survive.
        int deleted = db.delete(
                "kmx_sdk_table",
                "user_guid!= ? ",
                new String[]{guid}
        );
        if (deleted > 0) Log.i(LOG_TAG, "getServiceKeyId: " + "deleted = " + deleted);

        try (Cursor cursor = db.query(
                "kmx_sdk_table",
                new String[]{"service_key_id"},
                "service_id= ? AND user_guid=?",
                new String[]{serviceId, guid},
                null,
                null,
                null,
                null
        );
        ) {
            // This early return still passes through the finally block, so the database reference
            // is released.
            if (cursor == null || cursor.getCount() <= 0) {
                Log.i(LOG_TAG, "[SERVICE_KEY_ID] result null or empty");
                return null;
            }
            // If several rows match, only the first one is read.
            cursor.moveToFirst();
            queryResult = cursor.getString(0);
        } catch (Exception e) {
            Log.e(LOG_TAG, "[SERVICE_KEY_ID] " + e);
        } finally {
            // Release the reference taken by getReadableDatabase()
            dbHelper.closeDatabase(db);
        }
        return queryResult;
    }
}
