package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the legacy push database "ppmt.db" of earlier SDK versions. MarketingDatabase only opens it
 * to delete it, so no table is created or upgraded here.
 */
public final class PpmtDbHelper extends SQLiteOpenHelper {
    public PpmtDbHelper(Context context) {
        super(context, "ppmt.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
