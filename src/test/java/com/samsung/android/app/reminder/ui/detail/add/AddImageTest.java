package com.samsung.android.app.reminder.ui.detail.add;

import static com.samsung.android.app.reminder.ui.detail.add.AddChecklistTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.appcompat.widget.ListPopupWindow;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageViewHolder;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import imageviewer2.ImagePagerAdapter;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone, as the tests lay out the screen
public class AddImageTest {

    /** The gallery app's side: one 30x20 PNG under content://test.gallery/. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor name = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            name.addRow(new Object[] {"receipt.png"});
            return name;
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File png = new File(getContext().getCacheDir(), "receipt.png");
                ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
                return ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                return null;
            }
        }
    }

    static void await(Activity screen, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); layout(screen.getWindow().getDecorView()); }
    }

    /** The shown image of the screen's image grid (view type 5), after it loaded. */
    static ImageView shownImage(AddActivity screen) throws Exception {
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        ImageView[] image = new ImageView[1];
        await(screen, () -> {
            int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(5);
            rows.scrollToPosition(row); layout(screen.getWindow().getDecorView());
            if (rows.findViewHolderForAdapterPosition(row) == null) return false;
            GridView grid = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.gridView);
            image[0] = grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.gridItemImage);
            return image[0] != null && image[0].isShown() && image[0].getHeight() > 0 && image[0].getDrawable() != null;
        });
        assertNotNull("the grid shows the image", image[0]);
        assertTrue(image[0].isShown() && image[0].getHeight() > 0 && image[0].getDrawable() != null);
        return image[0];
    }

    @Test
    public void pickedImageShowsOnTheAddScreenInViewModeAndInTheViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_MEDIA_LOCATION");
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear(); // FileProvider's roots cached from an earlier test's files dir (a phone starts a fresh process)
        AddActivity screen = AddScreens.openFromLauncher("Receipt");
        AddRecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(8);
        rows.scrollToPosition(row); layout(screen.getWindow().getDecorView());
        AttachedImageViewHolder attach = (AttachedImageViewHolder) rows.findViewHolderForAdapterPosition(row);
        assertTrue(attach.getLeftImage().isShown());
        attach.getLeftImage().performClick(); ShadowLooper.idleMainLooper();
        ListPopupWindow popup = attach.getMenuHelper().toolbar;
        assertTrue(popup.isShowing());
        ListView items = popup.getListView(); layout(items);
        View select = ListScreens.find(items, "Select image");
        while (select.getParent() != items) select = (View) select.getParent();
        assertTrue(select.isShown());
        items.performItemClick(select, items.indexOfChild(select), 0);
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/receipt.png")));
        shownImage(screen);

        assertTrue(screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, 0, KeyEvent.META_CTRL_ON)));
        String[] stored = new String[2];
        await(screen, () -> {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT reminder.uuid, reminder.main_image_name FROM attached_file JOIN reminder ON reminder.uuid = attached_file.reminder_uuid WHERE title = 'Receipt'", null)) {
                if (c.moveToFirst()) { stored[0] = c.getString(0); stored[1] = c.getString(1); }
            }
            return stored[0] != null;
        });
        assertNotNull("an attached_file row is stored", stored[0]);
        assertTrue("the reminder's image is the picked one's copy", stored[1].endsWith("receipt.png"));

        // View mode: the reminder's row in the main list opens it.
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        await(main, () -> ListScreens.find(main, "Receipt") != null);
        View listed = ListScreens.find(main, "Receipt");
        while (!listed.isClickable()) listed = (View) listed.getParent();
        assertTrue(listed.isShown());
        while (shadowOf(main).getNextStartedActivity() != null) { } // screens opened before (onboarding)
        listed.performClick(); ShadowLooper.idleMainLooper();
        AddActivity view = Robolectric.buildActivity(AddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView image = shownImage(view);
        while (shadowOf(view).getNextStartedActivity() != null) { }
        Thread.sleep(400); // the next tap comes after the double-tap guard (ClickGuard, 400 ms)
        image.performClick(); ShadowLooper.idleMainLooper();
        Intent open = shadowOf(view).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(List.of(new File(app.getFilesDir(), stored[1]).getPath()), open.getStringArrayListExtra("extra_image_path_list"));
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, open).setup().get();
        // The viewer's page shows the picked 30x20 image.
        await(viewer, () -> page(viewer) instanceof BitmapDrawable);
        assertTrue(page(viewer) instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) page(viewer)).getBitmap();
        assertEquals(30 * shown.getHeight(), 20 * shown.getWidth());
    }

    /** What the viewer's current page shows, once shown. */
    static Drawable page(ImageViewerActivity viewer) {
        ImagePagerAdapter pages = (ImagePagerAdapter) viewer.imageFragment.imagePager.getAdapter();
        ImageView shown = pages == null ? null : pages.getViewAt(viewer.imageFragment.imagePager.getCurrentItem());
        return shown == null || !shown.isShown() ? null : shown.getDrawable();
    }
}
