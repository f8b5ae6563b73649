package com.samsung.android.app.reminder.commonimageviewer.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.commonimageviewer.ui.view.ImagePager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void nextButtonPagesToTheReminderSecondImage() throws Exception {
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
        ShadowLooper.idleMainLooper();
        ImagePager pager = activity.findViewById(R.id.image_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.go_to_next).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, pager.getCurrentItem());
    }
}
