package com.samsung.android.libcalendar.picker.repeat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.RepeatRules;
import app.repeat.holder.RepeatItemViewHolder;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData;

import java.util.Calendar;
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
        Calendar base = Calendar.getInstance();
        base.set(2026, Calendar.DECEMBER, 15, 9, 0); // a Tuesday
        // The add screen's repeat row (AddPresenterImpl.openPickerByType(2)) for a timed reminder without a repeat.
        Intent intent = new Intent(app, RepeatActivity.class)
                .putExtra("repeat_base_time_millis", base.getTimeInMillis())
                .putExtra("repeat_base_time_timezone", base.getTimeZone().getID())
                .putExtras(new RepeatData().getBundle())
                .putExtra("support_time_repeat", true).putExtra("support_repeat_on", true)
                .putExtra("support_repeat_multiple_dates_on", true);
        System.setProperty("robolectric.createActivityContexts", "true"); // activities on a display, as on a phone
        RepeatActivity activity;
        try {
            activity = Robolectric.buildActivity(RepeatActivity.class, intent).setup().get();
        } finally {
            System.clearProperty("robolectric.createActivityContexts");
        }
        ShadowLooper.idleMainLooper();
        // The whole window as a phone in portrait shows it: the toolbar on top, the options under it.
        ListScreens.layOutWindow(activity);
        Toolbar toolbar = activity.findViewById(R.id.toolbar_view);
        RecyclerView list = activity.findViewById(R.id.recycler_view_4);
        assertTrue(ListScreens.inWindow(toolbar).bottom <= ListScreens.inWindow(list).top);
        // Rows: none, minutes, hours, daily, weekly, ... The user taps "weekly", then also ticks Friday.
        View weekly = ((RepeatItemViewHolder) list.findViewHolderForAdapterPosition(4)).getBinding().itemLayout;
        ListScreens.inWindow(ListScreens.find(weekly, " week")); // "Every 1 week" is shown
        ListScreens.fingerTap(weekly);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        ListScreens.layOutWindow(activity);
        ListScreens.fingerTap(activity.findViewById(R.id.repeat_day_of_weeks_checkbox_friday));
        // The toolbar's up button confirms (BackClickListener -> onBackPressed).
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) ListScreens.fingerTap(child);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        // AddViewImpl reads the result back the same way (request 10001) and builds the rule from it.
        RepeatData data = new RepeatData(result, TimeZone.getDefault().getID());
        assertEquals("FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=TU,FR", RepeatRules.buildRRule(data, base, false));
    }
}
