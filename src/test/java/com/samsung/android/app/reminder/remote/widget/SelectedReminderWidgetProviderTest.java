package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import java.io.FileOutputStream;
import org.robolectric.Robolectric;
import app.model.CacheHolder;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import com.samsung.android.app.reminder.start.ShadowDisplayManagerBuiltInCover;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddCoverActivity;
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
public class SelectedReminderWidgetProviderTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    /** The add screen answers the action the widget sends (AddReminderWidgetCallback). */
    private static void assertAddScreenOpened(Intent add) {
        assertEquals("com.samsung.android.app.reminder.action.ReminderAddView", add.getAction());
        assertTrue(add.getBooleanExtra("isFromWidget", false));
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(add, 0);
        assertEquals(AddActivity.class.getName(), screen.activityInfo.name);
    }

    /** The host places the widget and opens its setting screen, whose Done (a finger on it) draws the widget. */
    private static void placeAndSetUp(Class<?> provider, Class<? extends Activity> setting, int widgetId, int hostType) {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHost.place(provider, widgetId, hostType);
        Activity screen = Robolectric.buildActivity(setting, new Intent(app, setting).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        ShadowLooper.idleMainLooper();
        ListScreens.fingerTap(screen, screen.findViewById(R.id.action_menu_done));
    }

    /** The widget's drawn view, placed in its cell of the launcher's home screen and laid out with the whole window, once it shows the text. */
    private static View onHome(Activity launcher, AppWidgetHostView cell, int widgetId, String text) throws Exception {
        View[] widget = new View[1];
        await(() -> {
            widget[0] = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
            if (widget[0] != null && widget[0].getParent() != cell) {
                if (widget[0].getParent() != null) ((ViewGroup) widget[0].getParent()).removeView(widget[0]);
                cell.removeAllViews();
                cell.addView(widget[0], new FrameLayout.LayoutParams(-1, -1));
            }
            ListScreens.layOutWindow(launcher);
            View shown = widget[0] == null ? null : ListScreens.find(widget[0], text);
            return shown != null && shown.isShown();
        });
        View shown = ListScreens.find(widget[0], text);
        assertTrue("widget " + widgetId + " shows " + text, shown != null && shown.isShown());
        ListScreens.inWindow(shown);
        return widget[0];
    }

    private static void draw(Activity launcher, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        ListScreens.layOutWindow(launcher).draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * After onboarding, the selected-reminders and a cover widget placed on the home screen and set up (Done): with no
     * reminders they say so; two reminders saved by quick add on the launcher's list then fill their bodies, under the add
     * button, whose tap opens the add screen (the cover widget's on the cover screen). Drawn to target/widgets-empty.png
     * and target/widgets-rows.png.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = {WidgetHost.LauncherHost.class, ShadowDisplayManagerBuiltInCover.class}) // a 1080x2340 phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void placedWidgetsShowNoRemindersThenTheQuickAddedRowsAndTheirAddButtonOpensTheAddScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDisplayManager.addDisplay("w300dp-h300dp"); // the cover screen, where the cover widget's add button opens its add screen
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ListScreens.onboarded(app);
        CacheHolder.cacheManager.setAllDirty();
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get(); // the phone's home screen: two 4x2 cells
        LinearLayout home = new LinearLayout(launcher);
        home.setOrientation(LinearLayout.VERTICAL);
        home.setBackgroundColor(Color.DKGRAY);
        AppWidgetHostView[] cells = {new AppWidgetHostView(launcher), new AppWidgetHostView(launcher)}; // the launcher holds each widget in a host view
        for (AppWidgetHostView cell : cells) {
            LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(1000, 540);
            size.setMargins(40, 60, 40, 0);
            home.addView(cell, size);
        }
        launcher.setContentView(home);
        int[] widgetIds = {61, 62};
        placeAndSetUp(SelectedReminderWidgetProvider.class, SelectedWidgetSettingActivity.class, 61, 1);
        placeAndSetUp(ReminderCoverWidget4x2Provider.class, LegacyCoverLargeWidgetSettingActivity.class, 62, 4);
        for (int i = 0; i < 2; i++) onHome(launcher, cells[i], widgetIds[i], "No reminders");
        draw(launcher, "widgets-empty");

        ListScreens.quickAdd(main, "Book the dentist");
        ListScreens.quickAdd(main, "Renew passport");
        for (int i = 0; i < 2; i++) {
            onHome(launcher, cells[i], widgetIds[i], "Book the dentist");
            View widget = onHome(launcher, cells[i], widgetIds[i], "Renew passport");
            // The rows fill the body: the list takes the widget's height under the title bar, inside the body's padding.
            View body = widget.findViewById(R.id.content);
            View list = widget.findViewById(R.id.listViewRemote);
            assertTrue(list.isShown() && !widget.findViewById(R.id.no_event_text).isShown());
            assertEquals(widget.findViewById(R.id.widget_title_layout).getBottom(), body.getTop());
            assertEquals(widget.getHeight(), body.getBottom());
            assertEquals(body.getHeight() - body.getPaddingTop() - body.getPaddingBottom(), list.getHeight());
        }
        draw(launcher, "widgets-rows");

        View[] adds = new View[2]; // the add buttons the home screen shows
        for (int i = 0; i < 2; i++) {
            for (adds[i] = ListScreens.find(onHome(launcher, cells[i], widgetIds[i], "Add"), "Add"); !adds[i].isClickable(); ) adds[i] = (View) adds[i].getParent();
        }
        for (int i = 0; i < 2; i++) {
            View add = adds[i];
            while (shadowOf(app).getNextStartedActivity() != null) { } // screens started before
            Thread.sleep(800); // taps closer than 800 ms are dropped (ClickGuard)
            ListScreens.fingerTap(launcher, add);
            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
            if (i == 0) assertAddScreenOpened(started[0]);
            else assertEquals(QuickAddCoverActivity.class.getName(), started[0].getComponent().getClassName()); // on the cover screen
        }
    }
}
