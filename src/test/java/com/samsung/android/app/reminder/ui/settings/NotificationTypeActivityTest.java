package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationTypeActivityTest {

    // Choosing weak/strong plays a Lottie preview from assets (alert_type_*.json) that the build does not package yet;
    // this test covers the screen showing the stored type (moderate, the default).
    @Test
    public void screenShowsTheStoredModerateNotificationType() {
        NotificationTypeActivity activity = Robolectric.buildActivity(NotificationTypeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView list = fragment.getListView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        assertTrue(((RadioButton) activity.findViewById(R.id.notification_type_checkbox_moderate)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.notification_type_checkbox_strong)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.notification_type_checkbox_weak)).isChecked());
        // The three choices are told apart by their titles.
        assertEquals("Light", ((TextView) activity.findViewById(R.id.weak_title)).getText().toString());
        assertEquals("Medium", ((TextView) activity.findViewById(R.id.moderate_title)).getText().toString());
        assertEquals("Strong", ((TextView) activity.findViewById(R.id.strong_title)).getText().toString());
    }
}
