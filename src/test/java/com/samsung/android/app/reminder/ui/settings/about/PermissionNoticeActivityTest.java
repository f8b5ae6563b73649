package com.samsung.android.app.reminder.ui.settings.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionNoticeActivityTest {

    @Test
    public void permissionNoticeListsTheCalendarPermissionGroupByItsSystemLabel() {
        PermissionGroupInfo calendar = new PermissionGroupInfo();
        calendar.name = "android.permission-group.CALENDAR";
        calendar.nonLocalizedLabel = "Calendar access";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(calendar);

        // As the settings "permissions" row opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionNoticeActivity.class).setFlags(603979776);
        PermissionNoticeActivity activity = Robolectric.buildActivity(PermissionNoticeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(2131363815);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView label = list.getChildAt(0).findViewById(R.id.cal_content);
        assertEquals("Calendar access", label.getText().toString());
    }
}
