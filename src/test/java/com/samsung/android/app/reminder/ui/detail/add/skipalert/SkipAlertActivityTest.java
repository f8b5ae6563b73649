package com.samsung.android.app.reminder.ui.detail.add.skipalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;


import com.samsung.android.app.reminder.R;

import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday;
import com.samsung.android.app.reminder.model.type.NotifyTypeMask;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.detail.add.AddScreens;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class SkipAlertActivityTest {

    private static SkipAlertActivity open(boolean enabled, boolean saturday) {
        EnabledExclusionHoliday state = new EnabledExclusionHoliday();
        state.holidayExclusionEnabled = enabled;
        state.saturday = saturday;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkipAlertActivity.class)
                .putExtra("extra_skip_alert_state", state);
        return Robolectric.buildActivity(SkipAlertActivity.class, intent).setup().get();
    }

    private static EnabledExclusionHoliday resultOf(SkipAlertActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent()
                .getParcelableExtra("extra_skip_alert_state", EnabledExclusionHoliday.class);
    }

    @Test
    public void skipAlertChosenFromTheAddScreensTimeConditionIsSaved() throws Exception {
        ShadowSystemProperties.override("ro.csc.country_code", "KOREA"); // a region whose reminders can skip holidays
        AddActivity screen = AddScreens.openFromLauncher("Take out recycling");
        View timeCondition = AddScreens.row(screen, 10);
        AddScreens.pickTimeChip(timeCondition, AddScreens.timeChipAhead());
        View skipRow = AddScreens.row(screen, 10).findViewById(R.id.holiday_sub_item);
        assertTrue("the time condition shows its skip-alert row", skipRow.isShown() && skipRow.getHeight() > 0);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { }
        skipRow.performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SkipAlertActivity.class.getName(), picker.getComponent().getClassName());

        SkipAlertActivity activity = Robolectric.buildActivity(SkipAlertActivity.class, picker).setup().get();
        // The window laid out as a phone's: the titled toolbar on top, the switch row right under it, then the days.
        Rect bar = ListScreens.box(activity, activity.findViewById(R.id.toolbar));
        assertTrue("toolbar " + bar, bar.top < 100 && bar.height() > 0 && ListScreens.find(activity, "Skip holidays").isShown());
        View switchRow = activity.findViewById(R.id.skip_container);
        Rect on = ListScreens.box(activity, switchRow);
        assertTrue("switch row " + on, on.top >= bar.bottom && on.top < bar.bottom + 100 && on.height() >= 48);
        ListScreens.fingerTap(activity, switchRow); // the switch on
        View saturdays = ListScreens.find(activity, "Saturdays");
        while (saturdays.getParent() != activity.findViewById(R.id.skip_recycler_view)) saturdays = (View) saturdays.getParent();
        Rect day = ListScreens.box(activity, saturdays);
        assertTrue("Saturdays " + day, day.top >= on.bottom && day.bottom <= 2340 && day.height() >= 48);
        ListScreens.fingerTap(activity, saturdays);
        EnabledExclusionHoliday result = resultOf(activity);
        assertTrue(result.holidayExclusionEnabled && result.saturday);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        String notifyType = AddScreens.saveAndQuery(screen, "SELECT a.notify_type FROM alarm_event a"
                + " JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", "Take out recycling");
        assertTrue(notifyType, (Integer.parseInt(notifyType) & NotifyTypeMask.FLAG_EXCLUDE_SATURDAY) != 0);
    }

    @Test
    public void switchingOffDiscardsTheDayChoices() {
        SkipAlertActivity activity = open(true, true);
        activity.getSkipSwitch().setChecked(false);

        EnabledExclusionHoliday result = resultOf(activity);

        assertFalse(result.holidayExclusionEnabled);
        assertFalse(result.saturday);
    }
}
