package com.samsung.android.app.reminder.ui.settings.about;

import static com.samsung.android.app.reminder.ui.list.main.ListScreens.box;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsSwitchesTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionNoticeActivityTest {

    @Test
    public void thePermissionsRowOfTheSettingsOpensTheNoticeListingEveryPermissionTheAppAsksFor() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The phone's permission groups (platform names), each with one permission of the group and the view showing it.
        String[][] groups = {
            {"CALL_LOG", "READ_CALL_LOG"}, {"CALENDAR", "READ_CALENDAR"}, {"LOCATION", "ACCESS_FINE_LOCATION"},
            {"READ_MEDIA_VISUAL", "READ_MEDIA_IMAGES"}, {"MICROPHONE", "RECORD_AUDIO"},
            {"NEARBY_DEVICES", "BLUETOOTH_CONNECT"}, {"NOTIFICATIONS", "POST_NOTIFICATIONS"}};
        int[] labels = {R.id.call_log_content, R.id.cal_content, R.id.gps_txt, R.id.media_image,
            R.id.activity_recognition_txt, R.id.nearby_devices_txt, R.id.notification_txt};
        List<String> requested = Arrays.asList(pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String[] group : groups) {
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = "android.permission-group." + group[0];
            info.nonLocalizedLabel = group[0] + " access";
            shadowOf(pm).addPermissionGroupInfo(info);
            assertTrue("the manifest asks for " + group[1], requested.contains("android.permission." + group[1]));
        }

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsSwitchesTest.clickRow(settings, "settings_app_permissions", false);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PermissionNoticeActivity.class.getName(), intent.getComponent().getClassName());
        PermissionNoticeActivity activity = Robolectric.buildActivity(PermissionNoticeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(2131363815);
        // The window laid out as a phone's: the screen's title on top, the permission list right under it.
        Rect title = box(activity, find(activity, "Permissions"));
        assertTrue("title " + title, title.top < 100 && title.height() > 0);
        Rect rows = box(activity, list);
        assertTrue("list " + rows, rows.top >= title.bottom && rows.top < title.bottom + 100 && rows.bottom <= 2340 && rows.height() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        for (int i = 0; i < groups.length; i++) {
            TextView label = list.getChildAt(0).findViewById(labels[i]);
            Rect shown = box(activity, label);
            assertTrue(groups[i][0] + " " + shown, shown.top >= rows.top && shown.bottom <= rows.bottom && shown.height() > 0);
            assertTrue(label.getText().toString(), label.getText().toString().contains(groups[i][0] + " access"));
        }
    }
}
