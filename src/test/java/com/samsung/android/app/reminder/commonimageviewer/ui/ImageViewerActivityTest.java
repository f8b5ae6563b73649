package com.samsung.android.app.reminder.commonimageviewer.ui;

import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.inWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.commonimageviewer.ui.view.ImagePager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import imageviewer2.ImagePagerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone, as the test lays out the screen
public class ImageViewerActivityTest {

    @Test
    public void viewerShowsTheImageBetweenToolbarAndBottomBarWhoseNextPagesToTheSecondImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[] {"a.png", "b.png"}) {
            File file = new File(app.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // A reminder's attached images, as the list (ListFragment) and add screen open them.
        Intent intent = new Intent(app, ImageViewerActivity.class).putExtra("image_path", true)
                .putStringArrayListExtra("extra_image_path_list", paths).putExtra("image_order", 0);
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ImagePager pager = activity.findViewById(R.id.image_pager);
        ImageView page = null;
        for (int i = 0; i < 50 && (page == null || page.getDrawable() == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            find(activity, "");
            page = ((ImagePagerAdapter) pager.getAdapter()).getViewAt(0);
        }
        View bar = activity.findViewById(R.id.bottom_navigation_view);
        assertTrue(inWindow(activity.findViewById(R.id.action_toolbar)).bottom <= inWindow(pager).top);
        assertTrue(inWindow(pager).bottom <= inWindow(bar).top && inWindow(bar).bottom > 2000);
        assertTrue(inWindow(page).height() > 0 && page.getDrawable() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        fingerTap(activity, find(bar, "Next"));

        assertEquals(1, pager.getCurrentItem());
    }
}
