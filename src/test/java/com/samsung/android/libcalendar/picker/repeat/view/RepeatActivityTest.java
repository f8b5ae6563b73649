package com.samsung.android.libcalendar.picker.repeat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RepeatActivityTest {

    @Test
    public void chosenRepeatIsReturnedToTheAddScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The add screen's repeat row (AddPresenterImpl.openPickerByType(2)) for a reminder without a repeat.
        Intent intent = new Intent(app, RepeatActivity.class)
                .putExtra("repeat_base_time_millis", System.currentTimeMillis())
                .putExtra("repeat_base_time_timezone", TimeZone.getDefault().getID())
                .putExtras(new RepeatData().getBundle())
                .putExtra("support_time_repeat", true).putExtra("support_repeat_on", true)
                .putExtra("support_repeat_multiple_dates_on", true);
        RepeatActivity activity = Robolectric.buildActivity(RepeatActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(com.samsung.android.app.reminder.R.id.recycler_view_4);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The fourth row: every day (frequency 2).
        ((app.repeat.holder.RepeatItemViewHolder) list.findViewHolderForAdapterPosition(3)).getBinding().itemLayout.performClick();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        // AddViewImpl reads the result back the same way (request 10001).
        RepeatData data = new RepeatData(result, TimeZone.getDefault().getID());
        assertTrue(data.hasRepeat());
        assertEquals(2, data.getFrequency());
    }
}
