package com.samsung.android.app.reminder.ui.detail.add.skipalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;

import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday;
import com.samsung.android.app.reminder.model.type.NotifyTypeMask;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.detail.add.AddScreens;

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
        AddScreens.pickTimeChip(timeCondition, "7:00 AM");
        View skipRow = AddScreens.row(screen, 10).findViewById(R.id.holiday_sub_item);
        assertTrue("the time condition shows its skip-alert row", skipRow.isShown() && skipRow.getHeight() > 0);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { }
        skipRow.performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SkipAlertActivity.class.getName(), picker.getComponent().getClassName());

        SkipAlertActivity activity = Robolectric.buildActivity(SkipAlertActivity.class, picker).setup().get();
        activity.findViewById(R.id.skip_container).performClick(); // the switch on
        RecyclerView days = activity.findViewById(R.id.skip_recycler_view);
        days.measure(1080, 1920);
        days.layout(0, 0, 1080, 1920);
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = days.getChildAt(i).findViewById(R.id.skip_alert_item_text_view);
            if ("Saturdays".contentEquals(day.getText()) && day.isShown()) days.getChildAt(i).performClick();
        }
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
