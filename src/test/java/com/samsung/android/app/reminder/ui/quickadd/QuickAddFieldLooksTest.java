package com.samsung.android.app.reminder.ui.quickadd;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.main.CategoryMainListActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import repository.ReminderRepository;

/**
 * The quick-add bar and sheet as a phone shows them (window laid out whole at 1080x2340, finger taps), on the launcher's list
 * and on a list's own screen: the bar's two end icons lie inside the window and differ, and the title typed into the sheet
 * reads dark on a light field. The windows are drawn to target/quick-add-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickAddFieldLooksTest {

    @Test
    public void typedTitleReadsDarkOnALightFieldAndTheBarsIconsLieInTheWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        long now = System.currentTimeMillis();
        SpaceCategory work = new SpaceCategory("work-space", "LOCAL_GROUP", 0, "Work", now, 1, 0, null, now, -1L, 0, 0, false);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(work, () -> { });
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        checkBarAndTypedTitle(main, "main", "Call mom");

        // The list's tile on the launcher's list opens the list's own screen.
        main = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        MainListActivity launcher = main;
        await(() -> ListScreens.find(launcher, "Work") != null && ListScreens.find(launcher, "Work").isShown());
        Thread.sleep(450); // the list's double-tap guard
        ListScreens.fingerTap(main, ListScreens.find(main, "Work"));
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the tile opens the list", open);
        CategoryMainListActivity list = Robolectric.buildActivity(CategoryMainListActivity.class, open).setup().get();
        checkBarAndTypedTitle(list, "list", "Send report");
    }

    /** The bar's end icons lie inside the window and differ; a tap on the bar opens the sheet, whose typed title reads dark on light. */
    private static void checkBarAndTypedTitle(MainListActivity screen, String name, String title) throws Exception {
        for (int i = 0; i < 20 && !screen.findViewById(R.id.quick_add_layout).isShown(); i++) settle(screen, 1);
        View window = ListScreens.layOutWindow(screen);
        draw(window, name + "-bar");
        ImageView speech = screen.findViewById(R.id.btn_speech);
        ImageView add = screen.findViewById(R.id.btn_clear);
        for (ImageView icon : new ImageView[] {speech, add}) {
            Rect at = ListScreens.inWindow(icon);
            assertTrue(name + ": " + icon + " shows its whole picture inside the window", icon.getDrawable() != null
                    && icon.getDrawable().getIntrinsicWidth() <= at.width() && at.right <= 1080 - 8);
        }
        assertNotEquals(name + ": the bar's two icons differ", speech.getDrawable().getConstantState(), add.getDrawable().getConstantState());

        ListScreens.fingerTap(screen, screen.findViewById(R.id.quick_add_layout));
        settle(screen, 20);
        View sheet = screen.findViewById(R.id.quick_add_container);
        EditText field = sheet.findViewById(R.id.my_edit_text);
        assertTrue(name + ": the sheet shows its title field", field != null && field.isShown());
        field.requestFocus();
        field.setText(title);
        settle(screen, 10);
        Bitmap drawn = draw(ListScreens.layOutWindow(screen), name + "-sheet");
        Rect box = ListScreens.inWindow(field);
        int light = 0, dark = 0, all = 0;
        for (int x = box.left; x < box.right; x += 2) {
            for (int y = box.top; y < box.bottom; y += 2) {
                int pixel = drawn.getPixel(x, y), lum = (Color.red(pixel) * 3 + Color.green(pixel) * 6 + Color.blue(pixel)) / 10;
                all++;
                if (lum > 200) light++;
                if (lum < 110) dark++;
            }
        }
        assertTrue(name + ": the title field is light (" + light + " of " + all + " light)", light > all * 3 / 4);
        assertTrue(name + ": the typed title shows in dark text (" + dark + " dark)", dark > 20);
        int text = field.getCurrentTextColor();
        assertTrue(name + ": the title's text colour is dark", (Color.red(text) * 3 + Color.green(text) * 6 + Color.blue(text)) / 10 < 110);
    }

    private static void settle(Activity screen, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ListScreens.layOutWindow(screen);
        }
    }

    private static Bitmap draw(View window, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/quick-add-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }
}
