package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.FingerTapTest.fingerHold;
import static com.samsung.android.app.reminder.ui.list.main.FingerTapTest.row;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.inWindow;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.layOutWindow;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Select mode's bar in the toolbar: the select-all box and the count, as a finger uses them in a whole phone window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectAllBarTest {

    /** The count the bar shows, once it reads so, and the select-all box; both lie in the toolbar. */
    private static CheckBox showsCount(MainListActivity main, String count, String shot) throws Exception {
        View toolbar = layOutWindow(main).findViewById(R.id.toolbar);
        await(() -> toolbar.findViewById(R.id.primary_text) != null && toolbar.findViewById(R.id.primary_text).isShown()
                && count.contentEquals(((TextView) toolbar.findViewById(R.id.primary_text)).getText()));
        layOutWindow(main);
        TextView shown = toolbar.findViewById(R.id.primary_text);
        assertEquals(count, shown.getText().toString());
        CheckBox all = toolbar.findViewById(R.id.select_all_check_box);
        Rect bar = inWindow(toolbar);
        Rect text = inWindow(shown);
        Rect box = inWindow(all);
        assertTrue(count + " " + text + " and the box " + box + " in the toolbar " + bar, bar.contains(text) && bar.contains(box));
        assertTrue("the box " + box + " before the count " + text, box.right <= text.left);
        assertTrue("the count is whole: " + text, shown.getLayout() != null && shown.getLayout().getEllipsisCount(0) == 0
                && text.height() >= shown.getLineHeight());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.getWindow().getDecorView().jumpDrawablesToCurrentState(); // the boxes' check animations end (no render thread runs them here)
        Bitmap window = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        main.getWindow().getDecorView().draw(new Canvas(window));
        try (FileOutputStream out = new FileOutputStream("target/" + shot + ".png")) {
            window.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return all;
    }

    @Test
    public void aLongPressShowsOneSelectedATapTwoAndSelectAllSelectsEveryRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        save(app, "Buy milk", "LOCAL_SPACE");
        save(app, "Pay bills", "LOCAL_SPACE");
        save(app, "Call mom", "LOCAL_SPACE");
        ListScreens.onboarded(app);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        await(() -> find(main, "Call mom") != null && find(main, "Call mom").isShown());

        Thread.sleep(450); // the list's double-tap guard
        fingerHold(main, row(main, "Buy milk"));
        assertFalse(showsCount(main, "1 selected", "selection-bar-1").isChecked());

        Thread.sleep(450);
        fingerTap(main, row(main, "Pay bills"));
        assertFalse(showsCount(main, "2 selected", "selection-bar-2").isChecked());

        fingerTap(main, main.findViewById(R.id.select_all_check_box));
        assertTrue(showsCount(main, "3 selected", "selection-bar-all").isChecked());
        for (String title : new String[] {"Buy milk", "Pay bills", "Call mom"}) {
            CheckBox box = row(main, title).findViewById(R.id.reminder_checkbox); // select mode's box on the row
            assertTrue(title + " is selected", box.isShown() && box.isChecked());
        }
    }
}
