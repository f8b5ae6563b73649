package com.samsung.android.app.reminder.remote.widget;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.start.ShadowAppWidgetManagerOneService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import repositories.RepositoryProvider;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppWidgetManagerOneService.class)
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
     * reminder; the dark look and the most transparent background are chosen, then Done, which stores the choices
     * and updates the widget: it lists the reminder in that look, light text on a see-through black.
     */
    private static void saveDarkAndTransparent(Class<? extends WidgetSettingBaseActivity> screen, Class<?> provider, int widgetId, int hostType) throws Exception {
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
        assertTrue(colourMode.isShown());
        colourMode.performClick();
        ShadowLooper.idleMainLooper();
        ListView modes = activity.fragment.conditionPicker.getPopupWindow().getListView();
        View dark = shownText(modes, "Dark");
        modes.performItemClick(dark, modes.getPositionForView(dark), 0);
        activity.fragment.alphaSeekBar.setProgress(0);
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clickMenuItem(R.id.action_menu_done);

        TextView title = WidgetHost.firstDrawnRow(widgetId).findViewById(R.id.app_widget_list_item_title);
        assertEquals("Water plants", String.valueOf(title.getText()));
        assertTrue("light title", Color.luminance(title.getCurrentTextColor()) > 0.5f);
        View root = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        int tint = root.getBackgroundTintList().getDefaultColor();
        assertEquals(Color.BLACK & 0xFFFFFF, tint & 0xFFFFFF);
        assertTrue("transparent: " + Color.alpha(tint), Color.alpha(tint) < 128);
    }

    @Test
    public void savingTheSelectedAndCoverWidgetsSettingsDrawsThemDarkAndTransparent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // As the add screen stores it: the typed text in a contents row of type TEXT.
        Reminder reminder = new Reminder();
        reminder.setTitle("Water plants");
        reminder.setContents(new Contents(reminder.getUuid(), Contents.ContentsType.TEXT));
        reminder.getContents().get(0).setText("Water plants");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(app)).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        saveDarkAndTransparent(SelectedWidgetSettingActivity.class, SelectedReminderWidgetProvider.class, 74, 1);
        saveDarkAndTransparent(LegacyCoverMediumWidgetSettingActivity.class, ReminderCoverWidget2x2Provider.class, 76, 4);
    }
}
