package com.samsung.android.app.calendar.commonnotificationtype.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowMediaProviderAlarmSounds;
import com.samsung.android.app.reminder.ui.settings.NotificationTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationTypePickTest {

    @Test
    public void strongTypeTappedIsSavedForTheReminderAlarms() {
        ShadowMediaProviderAlarmSounds.install(); // the strong type shows the ringtone row with the sound's title
        NotificationTypeActivity activity = Robolectric.buildActivity(NotificationTypeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).getListView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        activity.findViewById(R.id.notification_type_strong_container).performClick();
        ShadowLooper.idleMainLooper();

        // AlarmUtils reads the type from here when a reminder's alarm goes off (2: strong).
        assertEquals(2, activity.getSharedPreferences("ringtone_picker_settings", 0).getInt("preferences_notification_type_value", 1));
        assertTrue(((RadioButton) activity.findViewById(R.id.notification_type_checkbox_strong)).isChecked());
    }
}
