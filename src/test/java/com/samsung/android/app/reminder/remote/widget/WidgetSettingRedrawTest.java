package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = ShadowAppWidgetManagerOneService.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetSettingRedrawTest {

    @org.junit.After
    public void settleWidgetLoads() throws InterruptedException {
        WidgetHost.settle();
    }

    private static View shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The host places the widget (nothing draws it yet) and opens its configure screen, whose preview lists the
     * reminders; the look is chosen (and, when asked, the most transparent background), then a finger taps Done, which
     * stores the choices and updates the widget: it lists the reminders in that look (Dark: light text on a
     * see-through black). The widget is then placed in a launcher window over a wallpaper and drawn
     * (target/widget-rows-NAME.png): each drawn row's title reads against the row's own pixels and its open check
     * box shows as a box there.
     */
    private static void saveLookAndDraw(Class<? extends WidgetSettingBaseActivity> screen, Class<?> provider, int widgetId, int hostType,
            String look, boolean transparent, int wallpaper, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHost.place(provider, widgetId, hostType);
        Intent configure = new Intent(app, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        WidgetSettingBaseActivity activity = Robolectric.buildActivity(screen, configure).setup().get();
        View preview = activity.findViewById(R.id.appwidget_preview);
        await(() -> {
            try {
                WidgetHost.wakeCompose();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
            return shownText(preview, "Water plants") != null;
        });
        assertTrue("the preview lists the reminder", shownText(preview, "Water plants") != null);
        View colourMode = activity.findViewById(R.id.theme_settings_preset_select_container);
        ListScreens.fingerTap(activity, colourMode);
        ListView modes = activity.fragment.conditionPicker.getPopupWindow().getListView();
        View chosen = shownText(modes, look);
        modes.performItemClick(chosen, modes.getPositionForView(chosen), 0);
        if (transparent) activity.fragment.alphaSeekBar.setProgress(0);
        ShadowLooper.idleMainLooper();
        ListScreens.fingerTap(activity, activity.findViewById(R.id.action_menu_done));

        TextView title = WidgetHost.firstDrawnRow(widgetId).findViewById(R.id.app_widget_list_item_title);
        assertTrue(String.valueOf(title.getText()), "Water plants".contentEquals(title.getText()) || "Pay rent".contentEquals(title.getText()));
        boolean dark = "Dark".equals(look);
        assertEquals(look + " title", dark, Color.luminance(title.getCurrentTextColor()) > 0.5f);
        View root = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        if (transparent) {
            int tint = root.getBackgroundTintList().getDefaultColor();
            assertEquals(Color.BLACK & 0xFFFFFF, tint & 0xFFFFFF);
            assertTrue("transparent: " + Color.alpha(tint), Color.alpha(tint) < 128);
        }

        // The launcher's window: its wallpaper with the widget placed on it, laid out and drawn as a phone's.
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout home = new FrameLayout(launcher);
        home.setBackgroundColor(wallpaper);
        home.addView(root, new FrameLayout.LayoutParams(1000, 1000, Gravity.CENTER));
        launcher.setContentView(home);
        ListView list = root.findViewById(R.id.listViewRemote);
        await(() -> {
            ListScreens.layOutWindow(launcher);
            ShadowLooper.idleMainLooper();
            return list.getChildCount() >= 2;
        });
        View window = ListScreens.layOutWindow(launcher);
        Bitmap shot = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/widget-rows-" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Rect shown = ListScreens.inWindow(list);
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Rect rowBox = ListScreens.inWindow(row);
            if (!shown.contains(rowBox)) continue; // a row the list cuts off
            TextView rowTitle = row.findViewById(R.id.app_widget_list_item_title);
            Rect text = ListScreens.inWindow(rowTitle);
            int end = text.left + rowTitle.getTotalPaddingLeft() + (int) Math.ceil(rowTitle.getLayout().getLineWidth(0));
            int behind = shot.getPixel(end + 8, text.centerY()); // just past the title's end: the row's background
            double best = 0;
            for (int x = text.left; x < end; x++) {
                for (int y = text.top; y < text.bottom; y++) best = Math.max(best, contrast(shot.getPixel(x, y), behind));
            }
            assertTrue(name + " row " + i + ": the title reads, contrast " + best, best >= 4.5);
            Rect box = ListScreens.inWindow(row.findViewById(R.id.checkbox));
            double edge = 0;
            for (int x = box.left; x < box.right; x++) edge = Math.max(edge, contrast(shot.getPixel(x, box.centerY()), behind));
            assertTrue(name + " row " + i + ": the check box shows, contrast " + edge, edge >= 3);
            checked++;
        }
        assertTrue(name + ": rows drawn whole", checked > 0);
    }

    /** The shown text view (the widget's lists laid out as the host does) that reads the text; null when none. */
    private static TextView drawnText(View view, String text) {
        if (view instanceof android.widget.AdapterView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, 1 << 30), View.MeasureSpec.makeMeasureSpec(1000, 1 << 30));
            view.layout(0, 0, 1000, 1000);
        }
        return (TextView) shownText(view, text);
    }

    /** Whether the widget's drawn view shows both reminders on rows of the colour. */
    private static boolean drawnIn(View root, int rowColour) {
        TextView title = root == null ? null : drawnText(root, "Water plants");
        return title != null && drawnText(root, "Pay rent") != null && rowColour(title) == rowColour;
    }

    /** The colour drawn behind the view: its own or its nearest parent's background colour. */
    private static int rowColour(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getBackground() instanceof android.graphics.drawable.ColorDrawable) return ((android.graphics.drawable.ColorDrawable) at.getBackground()).getColor();
        }
        return Color.TRANSPARENT;
    }

    /**
     * The home list widget (drawn by Glance) is placed, its settings screen set to the look and transparency (the
     * seek bar's 0 is 70 %, 2 is 0 %) and Done tapped: the widget redraws its rows in the look's colour. It is then
     * drawn in a launcher's window over the wallpaper (target/widget-rows-NAME.png): each row's title reads against
     * the row's own pixels, and the header takes the titles' colour.
     */
    private static void saveHomeLookAndDraw(int widgetId, String look, int transparency, int rowColour, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHost.place(ReminderWidgetProvider.class, widgetId, 1);
        Intent configure = new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        WidgetSettingBaseActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class, configure).setup().get();
        ShadowLooper.idleMainLooper();
        ListScreens.fingerTap(activity, activity.findViewById(R.id.theme_settings_preset_select_container));
        ListView modes = activity.fragment.conditionPicker.getPopupWindow().getListView();
        View chosen = shownText(modes, look);
        modes.performItemClick(chosen, modes.getPositionForView(chosen), 0);
        activity.fragment.alphaSeekBar.setProgress(transparency);
        ShadowLooper.idleMainLooper();
        ListScreens.fingerTap(activity, activity.findViewById(R.id.action_menu_done));
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        for (int i = 0; i < 200 && !drawnIn(shadowOf(manager).getViewFor(widgetId), rowColour); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // Glance paces its frames
            Thread.sleep(20);
        }
        View root = shadowOf(manager).getViewFor(widgetId);
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout home = new FrameLayout(launcher);
        home.setBackgroundColor(0xFF303030);
        home.addView(root, new FrameLayout.LayoutParams(1000, 1000, Gravity.CENTER));
        launcher.setContentView(home);
        View window = ListScreens.layOutWindow(launcher);
        Bitmap shot = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/widget-rows-" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (String text : new String[] {"Water plants", "Pay rent"}) {
            TextView title = (TextView) shownText(root, text);
            assertEquals(name + ": " + text + "'s row", rowColour, rowColour(title));
            Rect box = ListScreens.inWindow(title);
            int end = box.left + title.getTotalPaddingLeft() + (int) Math.ceil(title.getLayout().getLineWidth(0));
            int behind = shot.getPixel(end + 8, box.centerY());
            double best = 0;
            for (int x = box.left; x < end; x++) {
                for (int y = box.top; y < box.bottom; y++) best = Math.max(best, contrast(shot.getPixel(x, y), behind));
            }
            assertTrue(name + ": " + text + " reads on its row, contrast " + best, best >= 4.5);
        }
        assertEquals(name + ": the header takes the titles' colour", ((TextView) shownText(root, "Pay rent")).getCurrentTextColor(),
                ((TextView) shownText(root, "All reminders")).getCurrentTextColor());
    }

    private static double contrast(int a, int b) {
        double la = Color.luminance(a), lb = Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    @Test
    public void savingTheSelectedAndCoverWidgetsSettingsDrawsReadableRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ListScreens.onboarded(app);
        WidgetHost.startGlance(ReminderWidgetProvider.class);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        ListScreens.quickAdd(main, "Water plants");
        ListScreens.quickAdd(main, "Pay rent");
        // Each add tells the widgets from the repository's thread once stored; that refresh is handled before the host
        // places a widget, as on a phone, so it does not redraw the new widget around its settings' save.
        WidgetHost.settle();
        saveLookAndDraw(SelectedWidgetSettingActivity.class, SelectedReminderWidgetProvider.class, 74, 1, "Dark", true, 0xFF303030, "selected-dark");
        saveLookAndDraw(LegacyCoverMediumWidgetSettingActivity.class, ReminderCoverWidget2x2Provider.class, 76, 4, "Dark", true, 0xFF303030, "cover-dark");
        saveLookAndDraw(LegacyCoverLargeWidgetSettingActivity.class, ReminderCoverWidget4x2Provider.class, 77, 4, "Light", false, 0xFFFAFAFA, "cover-light");
        saveHomeLookAndDraw(9171, "Dark", 2, 0xFF000000, "home-dark");
        saveHomeLookAndDraw(9172, "Dark", 0, 0x4D000000, "home-dark-70");
        saveHomeLookAndDraw(9173, "Light", 2, 0xFFFFFFFF, "home-light");
    }
}
