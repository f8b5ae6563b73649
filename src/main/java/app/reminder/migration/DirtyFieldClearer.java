package app.reminder.migration;

import android.content.ContentValues;

import database.ReminderWriter;

import java.util.function.Consumer;

/**
 * Writes each ContentValues it receives to the database under the "sync_dirty_field" name. It is
 * meant for use as a Consumer, for example in forEach.
 */
public final class DirtyFieldClearer implements Consumer<ContentValues> {
    public final ReminderWriter database;

    public DirtyFieldClearer(ReminderWriter database) {
        this.database = database;
    }

    @Override
    public final void accept(ContentValues values) {
        ContentValues contentValues = (ContentValues) values;
        database.writeValues(contentValues, "sync_dirty_field");
    }
}
