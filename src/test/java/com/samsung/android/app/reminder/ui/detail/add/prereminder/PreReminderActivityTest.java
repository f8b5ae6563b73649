package com.samsung.android.app.reminder.ui.detail.add.prereminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder.ui.ItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreReminderActivityTest {

    @Test
    public void chosenEarlyReminderIsReturnedToTheAddScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The add screen's pre-reminder row (AddPresenterImpl.openPickerByType(5)) for a timed reminder without one.
        Intent intent = new Intent(app, PreReminderActivity.class).putExtra("extra_is_all_day", false);
        PreReminderActivity activity = Robolectric.buildActivity(PreReminderActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Row 2: the second default preset, 15 minutes before.
        ItemViewHolder row = (ItemViewHolder) list.findViewHolderForAdapterPosition(2);
        row.binding.repeatItemLayout.performClick();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        // AddViewImpl reads these back for request 10002.
        assertEquals(15, result.getInt("extra_pre_notify_offset"));
        assertEquals("m", result.getString("extra_pre_notify_time_unit"));
    }
}
