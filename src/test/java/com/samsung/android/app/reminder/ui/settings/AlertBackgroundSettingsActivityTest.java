package com.samsung.android.app.reminder.ui.settings;

import static com.samsung.android.app.reminder.ui.list.main.ListScreens.box;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import alertbackground.AlertBackgroundSettingsFragment;
import alertbackground.SelectedStateView;
import app.ui.AlertBackgroundUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the window drawn as a phone draws it
public class AlertBackgroundSettingsActivityTest {

    /** Settings > Alert background: every swatch stands inside the window and draws, the stored one is marked; a tapped colour is stored and marked. */
    @Test
    public void choosingAColorStoresItAsTheAlertBackground() throws Exception {
        SettingsActivity settings = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        SettingsScreens.tapRow(settings, "Alert background");
        AlertBackgroundSettingsActivity activity = SettingsScreens.opened(settings, AlertBackgroundSettingsActivity.class);
        ShadowLooper.idleMainLooper();
        AlertBackgroundSettingsFragment fragment = (AlertBackgroundSettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_extended_toolbar_content);
        assertEquals("default background", 1, AlertBackgroundUtils.INSTANCE.getAlertBackground(activity));

        // The window laid out as a phone's: the titled toolbar on top, the alert preview right under it, the colours below.
        find(activity, "");
        ShadowLooper.idleMainLooper();
        Rect bar = box(activity, activity.findViewById(R.id.toolbar));
        assertTrue("toolbar " + bar, bar.top < 100 && bar.height() > 0 && find(activity, "Alert background").isShown());
        Rect preview = box(activity, fragment.previewLayout);
        assertTrue("preview " + preview, preview.top >= bar.bottom && preview.top < bar.bottom + 200 && preview.height() > 0);
        for (int id : new int[] {R.id.bottom_set, R.id.left_image, R.id.right_image, R.id.view_background_root}) {
            View part = fragment.previewLayout.findViewById(id);
            assertTrue(activity.getResources().getResourceEntryName(id), part.isShown() && part.getHeight() > 0);
        }
        Bitmap shot = AddCategoryActivityTest.drawWindow(activity, "target/alert-background.png");
        assertEquals("six colours", 6, shownSwatches(fragment));
        for (int i = 0; i < 6; i++) {
            SelectedStateView item = fragment.getColorItemViews().get(i);
            Rect colour = ListScreens.inWindow(item.getUnselectedImageView());
            assertTrue("colour " + i + " " + colour + " inside the window's margins", colour.top >= preview.bottom && colour.left >= 48 && colour.right <= 1080 - 48);
            assertTrue("colour " + i + " draws on its card", shot.getPixel(colour.centerX(), colour.top + colour.height() / 4) != shot.getPixel(colour.left - 6, colour.centerY()));
            assertMarked(activity, shot, item, i == 1);
        }

        View blue = fragment.getColorItemViews().get(3);
        fingerTap(activity, blue);

        assertEquals(3, AlertBackgroundUtils.INSTANCE.getAlertBackground(activity));
        shot = AddCategoryActivityTest.drawWindow(activity, "target/alert-background-picked.png");
        for (int i = 0; i < 6; i++) assertMarked(activity, shot, fragment.getColorItemViews().get(i), i == 3);
    }

    /** The gallery app's side: one GIF, content://test.gifgallery/dance.gif, stored as the media file /storage/emulated/0/DCIM/dance.gif. */
    public static class GifGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/gif"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor media = new MatrixCursor(new String[] {"_data"});
            media.addRow(new Object[] {"/storage/emulated/0/DCIM/dance.gif"});
            return media;
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Settings > Alert background > Custom: a GIF from the gallery whose reading breaks off part way is not made the alert background. */
    @Test
    public void aGifWhoseCopyBreaksOffIsNotSetAsTheAlertBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gallery = new PackageInfo(); // the phone's gallery app, which the custom swatch opens
        gallery.packageName = "com.sec.android.gallery3d";
        gallery.applicationInfo = new ApplicationInfo();
        gallery.applicationInfo.packageName = gallery.packageName;
        shadowOf(app.getPackageManager()).installPackage(gallery);
        Robolectric.setupContentProvider(GifGallery.class, "test.gifgallery");
        Uri gif = Uri.parse("content://test.gifgallery/dance.gif");
        shadowOf(app.getContentResolver()).registerInputStream(gif, new InputStream() {
            boolean sent;
            @Override public int read() throws IOException { return read(new byte[1], 0, 1); }
            @Override public int read(byte[] b, int off, int len) throws IOException {
                if (sent) throw new IOException("the gallery's stream broke off");
                sent = true;
                b[off] = 'G'; // the first bytes of the GIF arrive, the rest never does
                return 1;
            }
        });
        SettingsActivity settings = ListScreens.openFromList(app, "Settings", SettingsActivity.class);
        SettingsScreens.tapRow(settings, "Alert background");
        AlertBackgroundSettingsActivity activity = SettingsScreens.opened(settings, AlertBackgroundSettingsActivity.class);
        ShadowLooper.idleMainLooper();
        AlertBackgroundSettingsFragment fragment = (AlertBackgroundSettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_extended_toolbar_content);

        fingerTap(activity, fragment.getColorItemViews().get(0)); // the custom swatch opens the gallery
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.sec.android.gallery3d", pick.getPackage());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(gif));
        ShadowLooper.idleMainLooper();

        assertEquals("the alert background stays the default", 1, AlertBackgroundUtils.INSTANCE.getAlertBackground(activity));
        assertFalse("no broken copy is kept", new File(app.getFilesDir(), "alert/dance.gif").exists());
    }

    /** The item's mark is shown and draws its ring in the check colour (left of the circle), or it is not shown. */
    private static void assertMarked(AlertBackgroundSettingsActivity activity, Bitmap shot, SelectedStateView item, boolean marked) {
        assertEquals("colour " + item.getIndex() + " marked", marked, item.getSelectedImageView().isShown());
        if (!marked) return;
        Rect mark = ListScreens.inWindow(item.getSelectedImageView());
        assertEquals("colour " + item.getIndex() + "'s mark draws", activity.getColor(R.color.check_color), shot.getPixel(mark.left + 4, mark.centerY()));
    }

    private static int shownSwatches(AlertBackgroundSettingsFragment fragment) {
        int shown = 0;
        for (SelectedStateView item : fragment.getColorItemViews()) if (item.isShown()) shown++;
        return shown;
    }
}
