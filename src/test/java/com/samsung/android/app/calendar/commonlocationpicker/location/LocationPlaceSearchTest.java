package com.samsung.android.app.calendar.commonlocationpicker.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowFusedLocationProvider;
import com.samsung.android.app.reminder.start.ShadowGeocoderPlaces;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGeocoderPlaces.class, ShadowFusedLocationProvider.class})
public class LocationPlaceSearchTest {

    @After
    public void restoreIoScheduler() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void placeFoundForTypedTextIsReturnedToTheAddScreen() {
        // The picker's lookups run on Schedulers.io(): run them in place (their answers still come back on the main looper).
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowFusedLocationProvider.setLastLocation(40.7527, -73.9772);
        ShadowGeocoderPlaces.answer("Central Library", "455 5th Ave, New York, NY 10016", 40.7506, -73.9815);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        app.getSharedPreferences("com.android.calendar_preferences", 0).edit().putBoolean("preferences_GDPR_Agreed", true).commit();

        // AddViewImpl.openLocationPicker for a new reminder (no place yet, request 300).
        Intent intent = new Intent().setClassName(app, "com.samsung.android.app.reminder.location.LocationActivity")
                .putExtra("bundle_key_transition", 1).putExtra("bundle_radius_control", true).putExtra("bundle_transition", true)
                .putExtra("bundle_key_samsung_account_client_id", "YOUR_SAMSUNG_ACCOUNT_CLIENT_ID").putExtra("bundle_car_type", true);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        TextView field = activity.findViewById(R.id.search_field_view).findViewById(androidx.appcompat.R.id.search_src_text);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)); // the map gives way to the list
        ShadowLooper.idleMainLooper();
        field.setText("Central Library");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        View list = activity.findViewById(R.id.location_picker_search_list);
        list.layout(0, 0, 1080, 2000);
        View row = ((android.view.ViewGroup) list).getChildAt(1); // under the section header (the place server's part stays empty)
        assertEquals("455 5th Ave, New York, NY 10016", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        row.findViewById(R.id.container).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clickMenuItem(R.id.app_bar_menu_save);

        // AddViewImpl.onActivityResult (request 300, RESULT_OK) makes the place condition from this bundle.
        Bundle place = shadowOf(activity).getResultIntent().getBundleExtra("bundle_key_location_result");
        assertEquals("455 5th Ave, New York, NY 10016", place.getString("bundle_key_address"));
        assertEquals(40.7506, place.getDouble("bundle_key_latitude"), 1e-6);
        assertEquals(-73.9815, place.getDouble("bundle_key_longitude"), 1e-6);
    }
}
