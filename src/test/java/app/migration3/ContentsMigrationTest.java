package app.migration3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentsMigrationTest {

    private static SupportSQLiteDatabase openVersion23() {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(23) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE `reminder` (`uuid` TEXT PRIMARY KEY NOT NULL)");
                db.execSQL("CREATE TABLE `contents` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_uuid` TEXT NOT NULL, `contentsType` INTEGER NOT NULL, `text` TEXT, `isChecked` INTEGER NOT NULL, `legacy` TEXT)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name(null).callback(callback).build()).getWritableDatabase();
    }

    @Test
    public void contentsAreRebuiltWithTheirRowsAndTheReminderIndex() {
        SupportSQLiteDatabase db = openVersion23();
        db.execSQL("INSERT INTO reminder (uuid) VALUES ('r1')");
        db.execSQL("INSERT INTO contents (reminder_uuid, contentsType, text, isChecked, legacy) VALUES ('r1', 1, 'milk', 1, 'x')");

        new ContentsMigration(23, 24).migrate(db);

        try (Cursor c = db.query("SELECT _id, reminder_uuid, contentsType, text, isChecked FROM contents")) {
            assertTrue(c.moveToFirst());
            assertEquals("r1", c.getString(1));
            assertEquals("milk", c.getString(3));
            assertEquals(1, c.getInt(4));
            assertEquals(5, c.getColumnCount());
        }
        try (Cursor c = db.query("PRAGMA table_info(contents)")) {
            assertEquals("the legacy column is gone", 5, c.getCount());
        }
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'contents' AND name = 'index_contents_reminder_uuid'")) {
            assertTrue(c.moveToFirst());
        }
    }
}
