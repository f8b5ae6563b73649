package com.samsung.android.app.calendar.commonlocationpicker.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BTCarActivityTest {

    @Test
    public void savingReturnsTheCarAndTheChosenDepartTransition() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BTCarActivity.class)
                .putExtra("bluetooth_name", "My Car").putExtra("bluetooth_mac_address", "00:11:22:33:44:55");
        BTCarActivity activity = Robolectric.buildActivity(BTCarActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView name = activity.findViewById(R.id.car_bt_name);
        assertEquals(activity.getString(R.string.location_car_bt_name, "My Car"), name.getText().toString());

        activity.findViewById(R.id.car_depart).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.app_bar_menu_save));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getBundleExtra("bundle_key_occasion_result");
        assertEquals(2, result.getInt("bundle_key_occasion_transition"));
        assertEquals("00:11:22:33:44:55", result.getString("bundle_key_car_bt_address"));
    }
}
