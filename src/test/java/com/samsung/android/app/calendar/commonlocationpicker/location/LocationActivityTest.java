package com.samsung.android.app.calendar.commonlocationpicker.location;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.samsung.android.app.calendar.commonlocationpicker.LocationMapFragment;
import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void pickerOpensOnTheMapWithItsLocationBoxAndSearch() {
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        assertTrue("no address given: the map page is shown", page instanceof LocationMapFragment);
        assertNotNull(page.getView().findViewById(R.id.location_box));
        assertNotNull(activity.findViewById(R.id.search_field_view));
    }
}
