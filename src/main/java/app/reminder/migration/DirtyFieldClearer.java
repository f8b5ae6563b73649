/*
 * Writes each ContentValues it is given as a new row of the sync_dirty_field table through the
 * database supplied at construction. No conflict clause is used, so a constraint violation is
 * neither replaced nor ignored.
 */
package app.reminder.migration;

import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.ContentValues;


import java.util.function.Consumer;

public final class DirtyFieldClearer implements Consumer<ContentValues> {
    public final SupportSQLiteDatabase database;

    public DirtyFieldClearer(SupportSQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final void accept(ContentValues values) {
        ContentValues contentValues = values;
        database.insert("sync_dirty_field", SQLiteDatabase.CONFLICT_NONE, contentValues);
    }
}
