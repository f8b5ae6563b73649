package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
public class NotificationTypeActivityTest {

    // Settings > Notification type: the screen is titled in its bar at the top and marks the stored type (moderate, the default).
    @Test
    public void notificationTypeFromSettingsIsTitledAndMarksTheStoredType() throws Exception {
        SettingsActivity settings = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        SettingsScreens.tapRow(settings, "Notification type");
        NotificationTypeActivity activity = SettingsScreens.opened(settings, NotificationTypeActivity.class);
        ShadowLooper.idleMainLooper();

        SettingsScreens.assertTitled(activity, "Notification type");
        SettingsScreens.assertNoBlankBars(activity);
        RadioButton moderate = activity.findViewById(R.id.notification_type_checkbox_moderate);
        ListScreens.inWindow(moderate);
        assertTrue(moderate.isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.notification_type_checkbox_strong)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.notification_type_checkbox_weak)).isChecked());
        // The three choices are told apart by their titles, shown under the bar.
        for (String name : new String[] {"Light", "Medium", "Strong"}) {
            assertTrue(name + " lies under the title bar", ListScreens.inWindow(ListScreens.find(activity, name)).top
                    >= ListScreens.inWindow(activity.findViewById(R.id.app_bar)).bottom);
        }
    }
}
