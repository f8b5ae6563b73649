package com.samsung.android.app.calendar.commonnotificationtype.activity;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowMediaProviderAlarmSounds;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RingtonePickerActivityTest {

    @Test
    public void pickingASoundSavesItAsTheReminderRingtone() {
        ShadowMediaProviderAlarmSounds.install();
        RingtonePickerActivity activity = Robolectric.buildActivity(RingtonePickerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.ringtone_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // two sounds and the footer; the saved default is "Water Bounce" (id 2), the first row is "Beep-Beep"
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        String saved = activity.getSharedPreferences("ringtone_picker_settings", 0).getString("current_ringtone_uri", "");
        assertEquals("content://media/internal/audio/media/1", Uri.parse(saved).buildUpon().clearQuery().build().toString());
    }
}
