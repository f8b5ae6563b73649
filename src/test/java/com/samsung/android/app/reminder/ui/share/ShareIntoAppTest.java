package com.samsung.android.app.reminder.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareIntoAppTest {

    /** The sharing gallery app's side: one PNG under content://test.gallery/. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File png = new File(getContext().getCacheDir(), "milk.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
                }
                return ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                return null;
            }
        }
    }

    @Test
    public void sharedTextAndImageOpenTheAddScreenWhichClosesTheShareScreenAndSaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_MEDIA_LOCATION");
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        // What another app's share sheet sends; the system picks the target by the manifest's filter.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_TEXT, "Buy milk")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://test.gallery/milk.png"));
        ResolveInfo target = app.getPackageManager().resolveActivity(send, 0);
        assertNotNull("the manifest declares a share target", target);
        assertEquals(ShareActivity.class.getName(), target.activityInfo.name);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send.setClassName(app, target.activityInfo.name)).setup().get();
        ShadowLooper.idleMainLooper();

        Intent add = shadowOf(share).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), add.getComponent().getClassName());
        assertFalse("the share screen waits for the add screen's image", share.isFinishing());
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, add).setup().get();
        EditText title = screen.findViewById(R.id.my_edit_text);
        ShadowLooper.idleMainLooper();
        // The user scrolls down to the shared image.
        RecyclerView list = screen.findViewById(R.id.add_recycler_view);
        list.scrollToPosition(((AddListAdapter) list.getAdapter()).getPositionForType(5));
        for (int i = 0; i < 50 && !share.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertFalse("the add screen stays open", screen.isFinishing());
        assertEquals("Buy milk", title.getText().toString());
        assertTrue("the image loaded: the share screen closes", share.isFinishing());

        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        String saved = null;
        for (int i = 0; i < 50 && saved == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT title FROM reminder WHERE uuid = ?", new String[] {add.getStringExtra("uuid")})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        assertEquals("Buy milk", saved);
    }
}
