package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.SortDialogFragment;

import app.prefs2.WidgetPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectedWidgetSettingActivityTest {

    /** The host opens a widget's configure activity with its id; the sort row's dialog, then done. */
    private static void chooseSecondSortAndSave(Class<? extends WidgetSettingBaseActivity> screen, int widgetId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        WidgetSettingBaseActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.theme_settings_reminder_select_container).performClick();
        ShadowLooper.idleMainLooper();
        SortDialogFragment sort = (SortDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SortDialogFragment");
        sort.sortLayouts.get(2).performClick();
        ((AlertDialog) sort.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The sort row names the chosen sort (row 2 of the dialog).
        assertEquals("Sort by\nTitle", ((TextView) activity.findViewById(R.id.theme_settings_reminder_select_container)).getText().toString());
        // Done in the screen's action bar
        View done = viewWithText(activity.getWindow().getDecorView(), "Done");
        assertTrue("Done is shown", done != null && done.isShown());
        done.performClick();
        ShadowLooper.idleMainLooper();
        // Sort row 2 in its first order is sort type 8, which the widget's list then follows.
        assertEquals(8, new WidgetPrefs(app).getWidgetSortingType(widgetId));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void selectedRemindersWidgetSavesTheChosenSort() {
        chooseSecondSortAndSave(SelectedWidgetSettingActivity.class, 51);
    }

    @Test
    public void coverWidgetsSaveTheChosenSort() {
        chooseSecondSortAndSave(LegacyCoverMediumWidgetSettingActivity.class, 52);
        chooseSecondSortAndSave(LegacyCoverLargeWidgetSettingActivity.class, 53);
    }
}
