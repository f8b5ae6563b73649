package com.samsung.android.app.reminder.ui.detail.add.prereminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder.ui.ItemViewHolder;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.detail.add.AddScreens;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreReminderActivityTest {

    @Test
    public void earlyReminderChosenFromTheAddScreensTimeConditionIsSaved() throws Exception {
        AddActivity screen = AddScreens.openFromLauncher("Water plants");
        View timeCondition = AddScreens.row(screen, 10);
        AddScreens.pickTimeChip(timeCondition, "7:00 AM");
        View preReminderRow = AddScreens.row(screen, 10).findViewById(R.id.alarm_row);
        assertTrue("the time condition shows its pre-reminder row", preReminderRow.isShown() && preReminderRow.getHeight() > 0);
        TextView preReminder = preReminderRow.findViewById(R.id.pre_notify);
        assertEquals("No alert", preReminder.getText().toString());
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { }
        preReminderRow.performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PreReminderActivity.class.getName(), picker.getComponent().getClassName());

        PreReminderActivity activity = Robolectric.buildActivity(PreReminderActivity.class, picker).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Row 2: the second default preset, 15 minutes before.
        ItemViewHolder row = (ItemViewHolder) list.findViewHolderForAdapterPosition(2);
        assertTrue(row.binding.repeatItemLayout.isShown());
        row.binding.repeatItemLayout.performClick();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("15 minutes before", ((TextView) AddScreens.row(screen, 10).findViewById(R.id.pre_notify)).getText().toString());

        String saved = AddScreens.saveAndQuery(screen, "SELECT p.offset_value || p.offset_unit FROM alarm_pre_notify p"
                + " JOIN reminder r ON p.reminder_uuid = r.uuid WHERE r.title = ?", "Water plants");
        assertEquals("15m", saved);
    }
}
