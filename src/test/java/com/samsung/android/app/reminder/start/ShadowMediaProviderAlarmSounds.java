package com.samsung.android.app.reminder.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host gap: Robolectric has no media provider and no ringtones. install() registers a stand-in "media" provider
 * listing two internal alarm sounds (content://media/internal/audio/media/1 and /2, the rows RingtoneManager reads)
 * and tells ShadowMediaPlayer they are playable, so RingtoneManager.getRingtone resolves them.
 */
public class ShadowMediaProviderAlarmSounds extends ContentProvider {
    public static final String[] TITLES = {"Beep-Beep", "Water Bounce"};

    public static void install() {
        Robolectric.setupContentProvider(ShadowMediaProviderAlarmSounds.class, "media");
        for (int id = 1; id <= TITLES.length; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse("content://media/internal/audio/media/" + id)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
        if (cols == null) cols = new String[] {"_id", "title"};
        MatrixCursor c = new MatrixCursor(cols);
        // external volumes stay empty (an empty cursor, not null: RingtoneManager joins both in a SortCursor)
        for (int i = 0; uri.getPath().startsWith("/internal/audio/media") && i < TITLES.length; i++) {
            if (uri.getPathSegments().size() > 3 && !uri.getLastPathSegment().equals(String.valueOf(i + 1))) continue;
            Object[] row = new Object[cols.length];
            for (int k = 0; k < cols.length; k++) {
                row[k] = cols[k].equals("_id") ? (Object) (i + 1) : cols[k].startsWith("\"")
                        ? cols[k].replace("\"", "") : cols[k].startsWith("title") ? TITLES[i] : null;
            }
            c.addRow(row);
        }
        return c;
    }

    @Override public String getType(Uri uri) { return "audio/ogg"; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
