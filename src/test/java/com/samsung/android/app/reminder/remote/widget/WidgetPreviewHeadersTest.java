package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.awayFromMidnight;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import repositories.RepositoryProvider;
import repository.ReminderRepository;

/**
 * The settings screen of a home widget placed extra large (semWidgetSize 32), as the home screen opens it: its preview
 * heads the reminders with their section headers (home_screen_reminder_widget_item), each readable inside the preview,
 * and a finger's tap on "Show completed reminders" adds the completed reminders under their own header, set apart by a
 * line. The window is drawn to target/widget-preview-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = ShadowAppWidgetManagerOneService.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetPreviewHeadersTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    @Test
    public void extraLargePreviewHeadsItsSectionsAndTheCompletedSwitchAddsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Due later today at any hour the test runs: in an hour, or halfway to midnight when less than two hours are left
        // (in a day's last two minutes the test starts on the next day, so today stays today while it runs).
        awayFromMidnight();
        long now = System.currentTimeMillis();
        java.time.ZonedDateTime midnight = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault());
        save(app, "Water plants", now + Math.min(3_600_000L, (midnight.toInstant().toEpochMilli() - now) / 2), false);
        save(app, "Pay rent", 0L, true);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).bindAppWidgetId(9150, new ComponentName(app, ReminderWidgetProvider.class));
        Bundle options = new Bundle();
        options.putInt("semHostType", 1);
        options.putInt("semWidgetSize", 32);
        manager.updateAppWidgetOptions(9150, options);
        WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class,
                new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9150)).setup().get();
        View preview = activity.findViewById(R.id.appwidget_preview);
        settle(activity, preview, "Water plants");
        Rect box = ListScreens.inWindow(preview);
        View today = readable(preview, box, "Today"), row = readable(preview, box, "Water plants");
        assertTrue("the header stands above its reminder", box(today).bottom <= box(row).top);
        assertNull("no completed reminders yet", shown(preview, "Pay rent"));
        draw(activity, "extra-large");

        ListScreens.fingerTap(activity, activity.findViewById(R.id.widget_setting_completed_switch));
        settle(activity, preview, "Pay rent");
        draw(activity, "extra-large-completed");
        View completed = readable(preview, box, "Completed"), done = readable(preview, box, "Pay rent");
        assertTrue("the completed header stands under the first section and above its reminder",
                box(completed).top >= box(readable(preview, box, "Water plants")).bottom && box(completed).bottom <= box(done).top);
        View line = ((ViewGroup) completed.getParent()).findViewById(R.id.title_icon_container);
        assertTrue("a line sets the second section apart", line.isShown() && box(line).height() > 0 && box(line).bottom <= box(completed).top);
        assertTrue("the first header has none", !((ViewGroup) today.getParent()).findViewById(R.id.title_icon_container).isShown());
    }

    private static void save(Application app, String title, long due, boolean completed) throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle(title);
        // As the add screen stores it: the typed text in a contents row of type TEXT.
        reminder.setContents(new Contents(reminder.getUuid(), Contents.ContentsType.TEXT));
        reminder.getContents().get(0).setText(title);
        if (due > 0) reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), due));
        if (completed) reminder.setItemStatus(2);
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
    }

    /** Lets the preview load and compose until it shows the text (its frames run on the main looper's clock). */
    private static void settle(WidgetSettingActivity activity, View preview, String text) throws Exception {
        for (int i = 0, after = 0; i < 100 && after < 5; i++) {
            WidgetHost.wakeCompose();
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            draw(activity, null);
            if (shown(preview, text) != null) after++; // a few frames more: the composed preview lays out its new rows
        }
    }

    /** The shown text view, whole inside the preview, with a readable size. */
    private static View readable(View preview, Rect box, String text) {
        View view = shown(preview, text);
        assertTrue(text + " is shown in the preview", view != null);
        Rect at = box(view);
        assertTrue(text + " at " + at + " lies inside the preview " + box, at.height() > 0 && at.width() > 0 && box.contains(at));
        assertTrue(text + " is readable", ((TextView) view).getTextSize() >= 30 && ((TextView) view).getLineCount() == 1);
        return view;
    }

    private static Rect box(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lays the window out whole and draws it (drawing lays out the composed preview); to a PNG when named. */
    private static void draw(WidgetSettingActivity activity, String name) throws Exception {
        View window = ListScreens.layOutWindow(activity);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        if (name == null) return;
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/widget-preview-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
