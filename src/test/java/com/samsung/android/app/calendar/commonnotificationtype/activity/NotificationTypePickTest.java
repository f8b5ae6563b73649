package com.samsung.android.app.calendar.commonnotificationtype.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.RadioButton;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowMediaProviderAlarmSounds;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivityTest;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.settings.NotificationTypeActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTypePickTest {

    private static final int[] PREVIEWS = {R.id.notification_type_preview_weak, R.id.notification_type_preview_moderate, R.id.notification_type_preview_strong};

    // Settings > Notification type: Light, Medium and Strong tapped by finger are each saved for the reminder alarms, and
    // each type's picture differs from the others' and changes when it is picked (drawn to target/notification-type-*.png).
    @Test
    public void eachTypeTappedIsSavedAndItsPictureChanges() throws Exception {
        ShadowMediaProviderAlarmSounds.install(); // the strong type shows the ringtone row with the sound's title
        SettingsActivity settings = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        SettingsScreens.tapRow(settings, "Notification type");
        NotificationTypeActivity activity = SettingsScreens.opened(settings, NotificationTypeActivity.class);
        ShadowLooper.idleMainLooper();

        int[] opened = centres(activity, "medium", 1, 0); // Medium, the stored default, is picked on opening (0: no picture before)
        int[][] picked = new int[3][];
        String[] names = {"Light", "Strong", "Medium"};
        int[] types = {0, 2, 1};
        int[] radios = {R.id.notification_type_checkbox_weak, R.id.notification_type_checkbox_strong, R.id.notification_type_checkbox_moderate};
        for (int i = 0; i < 3; i++) {
            ListScreens.fingerTap(activity, ListScreens.find(activity, names[i]));
            // AlarmUtils reads the type from here when a reminder's alarm goes off (0: weak, 1: moderate, 2: strong).
            assertEquals(types[i], activity.getSharedPreferences("ringtone_picker_settings", 0).getInt("preferences_notification_type_value", 1));
            assertTrue(((RadioButton) activity.findViewById(radios[i])).isChecked());
            int[] before = i == 0 ? opened : picked[types[i - 1]];
            picked[types[i]] = centres(activity, names[i].toLowerCase(), types[i], before[types[i]]); // Light and Strong load their animation
        }
        assertArrayEquals("Medium picked again looks as on opening", opened, picked[1]);
        // Each type's picture unpicked (on the screen with another type picked) and picked: six colours, all told apart.
        Set<Integer> colours = new HashSet<>();
        for (int type = 0; type < 3; type++) {
            colours.add(picked[type == 0 ? 1 : 0][type]);
            colours.add(picked[type][type]);
        }
        assertEquals("three unpicked and three picked pictures", 6, colours.size());
    }

    /**
     * Draws the window once the picked type's picture differs from what it showed before (the animation loads off the main
     * thread) and returns each preview's centre colour; each picture stands out from the screen by 3:1.
     */
    private static int[] centres(NotificationTypeActivity activity, String name, int pickedType, int before) throws Exception {
        int[] centres = new int[3];
        int[] around = new int[3];
        for (int tries = 0; tries < 100; tries++) {
            String png = "target/notification-type-" + name + ".png";
            AddCategoryActivityTest.drawWindow(activity, png); // drawing starts the radio buttons' check animations, which then run out
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Bitmap shot = AddCategoryActivityTest.drawWindow(activity, png);
            for (int i = 0; i < 3; i++) {
                Rect box = ListScreens.inWindow(activity.findViewById(PREVIEWS[i]));
                centres[i] = shot.getPixel(box.centerX(), box.centerY());
                around[i] = shot.getPixel(box.left + 1, box.top + 1); // the preview's corner, above its fitted square picture
            }
            if (centres[pickedType] != before && centres[pickedType] != around[pickedType]) break;
        }
        for (int i = 0; i < 3; i++) {
            assertTrue(name + " picked: picture " + i + " against the screen", contrast(centres[i], around[i]) >= 3);
        }
        assertTrue(name + " picked: its picture changed and shows", centres[pickedType] != before && centres[pickedType] != around[pickedType]);
        return centres;
    }

    /** The contrast ratio of two opaque colours (WCAG). */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a), lb = Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }
}
