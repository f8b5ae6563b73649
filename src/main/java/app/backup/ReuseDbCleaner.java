/*
 * Checks each reuse-file row for source key str against its file under the app's files directory
 * and updates the row to match. A complete file whose digest differs from the stored checksum is
 * deleted, and its row is reset to offset 0 and incomplete. An incomplete file gets its offset set
 * to its current length. Rows whose file is missing or empty are updated, then removed together by
 * one delete after the cursor is closed. The handler returns is_success true in each case.
 */
package app.backup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.backup.util.BundleFactory;

import handler.ActionHandler;
import app.log2.Logger2;
import app.backup.store.BackupMetadataStore;
import util2.FileDigests;

public final class ReuseDbCleaner implements ActionHandler {
    @Override
    public final Bundle handle(Context context, Object obj, String str, Bundle bundle) {
        Integer zero = 0;
        Bundle buildResult = BundleFactory.buildResult("[", str, "] CHECK_AND_UPDATE_REUSE_DB", "o");
        buildResult.putBoolean("is_success", true);
        ArrayList arrayList = new ArrayList();
        SQLiteOpenHelper helper = BackupMetadataStore.getInstance(context);
        // Reads only the rows for this source key, one file path per row.
        Cursor cursor = helper.getReadableDatabase()
                .query("reuse_files", null, "sourcekey = ?", new String[]{str}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String string = cursor.getString(cursor.getColumnIndex("path"));
                    String checksum = cursor.getString(cursor.getColumnIndex("checksum"));
                    boolean complete = cursor.getInt(cursor.getColumnIndex("complete")) == 1;
                    try {
                        // Paths are resolved against getFilesDir, not the service work directory.
                        File file = new File(context.getFilesDir(), string);
                        // A missing path and a zero-length file both take the else branch below.
                        if (file.isFile() && file.length() != 0L) {
                            if (complete) {
                                // A finished file whose content no longer matches is dropped and reset
                                if (!FileDigests.md5Hex(new FileInputStream(file)).equals(checksum)) {
                                    file.delete();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("offset", zero);
                                    contentValues.put("complete", zero);
                                    helper.getWritableDatabase().update("reuse_files", contentValues, "path = ?", new String[]{string});
                                }
                            } else {
                                // For an incomplete file, the offset becomes the bytes already on
                                // disk, so a transfer can continue from there. For example, a
                                // 4096-byte partial file gets offset 4096.
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("offset", Long.valueOf(file.length()));
                                contentValues.put("complete", zero);
                                helper.getWritableDatabase().update("reuse_files", contentValues, "path = ?", new String[]{string});
                            }
                        } else {
                            // The path is queued for deletion after the loop. The update first
                            // stores its length, which is 0 for a missing or empty file.
                            arrayList.add(string);
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("offset", Long.valueOf(file.length()));
                            contentValues.put("complete", zero);
                            helper.getWritableDatabase().update("reuse_files", contentValues, "path = ?", new String[]{string});
                        }
                    } catch (FileNotFoundException e) {
                        // Thrown when the file cannot be opened for the digest. The file is
                        // deleted and the row is reset, and the loop moves on to the next row.
                        Logger2.error(e, "o", "[" + str + "] FileNotFoundException");
                        new File(context.getFilesDir(), string).delete();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("offset", zero);
                        contentValues.put("complete", zero);
                        helper.getWritableDatabase().update("reuse_files", contentValues, "path = ?", new String[]{string});
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // The rows are deleted only after the cursor is closed, so they are not removed while
        // still being iterated.
        if (arrayList.size() > 0 && arrayList.size() != 0) {
            Logger2.info("ReuseDBHelper", "removeReuseFile() is called~!, " + arrayList.size());
            String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
            // Builds one placeholder per path; for example, three paths give "?,?,?".
            StringBuilder placeholders = new StringBuilder("?");
            for (int index = 1; index < strArr.length; index++) {
                placeholders.append(",?");
            }
            helper.getReadableDatabase().delete("reuse_files", "path IN (" + placeholders + ")", strArr);
        }
        return buildResult;
    }
}
