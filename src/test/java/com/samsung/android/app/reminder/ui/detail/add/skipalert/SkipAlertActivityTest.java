package com.samsung.android.app.reminder.ui.detail.add.skipalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void backReturnsTheEnabledStateWithItsDays() {
        EnabledExclusionHoliday result = resultOf(open(true, true));

        assertTrue(result.holidayExclusionEnabled);
        assertTrue(result.saturday);
        assertFalse(result.sunday);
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
