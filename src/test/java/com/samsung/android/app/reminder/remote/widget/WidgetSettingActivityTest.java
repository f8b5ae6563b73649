package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.list.main.SortDialogFragment;

import app.prefs2.WidgetPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingActivityTest {

    /** The host places a home widget and opens its settings (notifications not allowed yet): the preview lies under the toolbar, whole, and the options below it. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void previewShowsUnderTheToolbar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHost.startGlance(ReminderWidgetProvider.class);
        WidgetHost.place(ReminderWidgetProvider.class, 9143, 1);
        WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class,
                new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9143)).setup().get();
        ShadowLooper.idleMainLooper();
        View preview = activity.findViewById(R.id.appwidget_preview), bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        ListScreens.find(activity, "");
        Rect at = new Rect(), barAt = new Rect();
        assertTrue("the toolbar is shown", bar.getGlobalVisibleRect(barAt));
        assertTrue("the preview is shown", preview.getGlobalVisibleRect(at));
        assertTrue("the preview at " + at + " lies whole under the toolbar " + barAt + " in the window",
                barAt.top == 0 && at.top >= barAt.bottom && at.height() > 0 && at.height() == preview.getHeight() && at.bottom <= 2340);
        int[] theme = new int[2];
        activity.findViewById(R.id.theme_settings_preset_select_container).getLocationInWindow(theme);
        assertTrue("the first option at " + theme[1] + " lies below the preview", theme[1] >= at.bottom);
        WidgetHost.settle();
    }

    @Test
    public void confirmedSettingIsSavedForTheWidget() {
        Application app = RuntimeEnvironment.getApplication();
        // The host opens the provider's configure activity with the widget's id.
        Intent intent = new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        CompoundButton showCompleted = activity.findViewById(R.id.widget_setting_completed_switch);
        showCompleted.setChecked(true);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog saveDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        saveDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(app.getSharedPreferences("common", 0).getBoolean("WidgetSettingSwitchCheck7", false));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    /** The texts the widget's drawn view shows, top to bottom (its lists laid out as the host does). */
    private static List<String> drawnTexts(View view, List<String> texts) {
        if (view instanceof AdapterView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, 1 << 30), View.MeasureSpec.makeMeasureSpec(800, 1 << 30));
            view.layout(0, 0, 480, 800);
        }
        if (view instanceof TextView) texts.add(String.valueOf(((TextView) view).getText()));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) drawnTexts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }

    /** The sort row opens the sort dialog; a finger on the row of the sort, then the dialog's button. */
    private static void pickSort(WidgetSettingActivity activity, String sort, int button) {
        ListScreens.fingerTap(activity, activity.findViewById(R.id.theme_settings_reminder_select_container));
        SortDialogFragment dialog = (SortDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SortDialogFragment");
        View row = ListScreens.find(dialog.getDialog().getWindow().getDecorView(), sort);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        assertTrue(sort + " is shown", row.isShown());
        row.performClick();
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Three reminders saved through the app, the home list widget placed and its settings opened as the host does:
     * Title picked under "Sort by" and cancelled changes nothing; picked and confirmed, the row names it, and the
     * screen's Done stores sort 8 for the widget, which redraws its rows in title order.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = ShadowAppWidgetManagerOneService.class)
    public void chosenSortIsSavedAndDrawn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        ListScreens.onboarded(app);
        WidgetHost.startGlance(ReminderWidgetProvider.class);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        List<String> titles = Arrays.asList("Apple pie order", "Zebra crossing check", "Milk the goat");
        for (String title : titles) ListScreens.quickAdd(main, title);
        WidgetHost.settle();
        WidgetHost.place(ReminderWidgetProvider.class, 9146, 1);
        WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class,
                new Intent(app, WidgetSettingActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9146)).setup().get();
        ShadowLooper.idleMainLooper();
        TextView sortRow = activity.findViewById(R.id.theme_settings_reminder_select_container);

        pickSort(activity, "Title", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Sort by", sortRow.getText().toString());
        pickSort(activity, "Title", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sort by\nTitle", sortRow.getText().toString());
        ListScreens.fingerTap(activity, activity.findViewById(R.id.action_menu_done));
        assertEquals(8, new WidgetPrefs(app).getWidgetSortingType(9146));

        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < 200; i++) { // Glance paces its frames
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            View root = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(9146);
            drawn = root == null ? new ArrayList<>() : drawnTexts(root, new ArrayList<>());
            drawn.retainAll(titles);
            if (drawn.size() == 3) break;
        }
        assertEquals(Arrays.asList("Apple pie order", "Milk the goat", "Zebra crossing check"), drawn);
        WidgetHost.settle();
    }
}
