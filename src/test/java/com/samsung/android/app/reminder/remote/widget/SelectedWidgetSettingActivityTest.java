package com.samsung.android.app.reminder.remote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectedWidgetSettingActivityTest {

    /** The host places the widget and opens its configure activity with its id; the sort row's dialog, then done. */
    private static void chooseSecondSortAndSave(Class<? extends WidgetSettingBaseActivity> screen, Class<?> provider, int widgetId, int hostType) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WidgetHost.place(provider, widgetId, hostType);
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
        // The app start's one widget refresh (from its own thread) has long run when a user taps Done.
        await(() -> app.getSharedPreferences("common", 0).getBoolean("WidgetList", false));
        int sentBefore = shadowOf(app).getBroadcastIntents().size();
        done.performClick();
        ShadowLooper.idleMainLooper();
        // Sort row 2 in its first order is sort type 8, which the widget's list then follows.
        assertEquals(8, new WidgetPrefs(app).getWidgetSortingType(widgetId));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Done's update is addressed to the widget's own provider (on a phone only that receiver gets it), which draws it.
        boolean addressed = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents().subList(sentBefore, shadowOf(app).getBroadcastIntents().size())) {
            int[] ids = sent.getIntArrayExtra("appWidgetIds");
            addressed |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())
                    && new ComponentName(app, provider).equals(sent.getComponent())
                    && (sent.getIntExtra("appWidgetId", 0) == widgetId || ids != null && Arrays.stream(ids).anyMatch(id -> id == widgetId));
        }
        assertTrue("Done updates the widget through " + provider.getSimpleName(), addressed);
        assertNotNull("the widget is drawn", shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId));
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
    public void selectedRemindersWidgetSavesTheChosenSort() throws Exception {
        chooseSecondSortAndSave(SelectedWidgetSettingActivity.class, SelectedReminderWidgetProvider.class, 51, 1);
    }

    @Test
    public void coverWidgetsSaveTheChosenSort() throws Exception {
        chooseSecondSortAndSave(LegacyCoverMediumWidgetSettingActivity.class, ReminderCoverWidget2x2Provider.class, 52, 4);
        chooseSecondSortAndSave(LegacyCoverLargeWidgetSettingActivity.class, ReminderCoverWidget4x2Provider.class, 53, 4);
    }
}
