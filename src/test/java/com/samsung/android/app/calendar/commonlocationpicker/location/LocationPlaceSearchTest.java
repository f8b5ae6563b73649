package com.samsung.android.app.calendar.commonlocationpicker.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.detail.add.AddScreens;
import com.samsung.android.app.reminder.start.ShadowFusedLocationProvider;
import com.samsung.android.app.reminder.start.ShadowGeocoderPlaces;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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
    public void placePickedOnTheAddScreenIsSavedWithTheReminder() throws Exception {
        // The picker's lookups run on Schedulers.io(): run them in place (their answers still come back on the main looper).
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowFusedLocationProvider.setLastLocation(40.7527, -73.9772);
        ShadowGeocoderPlaces.answer("Central Library", "455 5th Ave, New York, NY 10016", 40.7506, -73.9815);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LOCATION, true); // a phone's location
        for (String service : new String[] {"com.google.android.gms", "com.google.android.gsf"}) { // a phone with Google services shows place conditions
            PackageInfo info = new PackageInfo();
            info.packageName = service;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = service;
            shadowOf(app.getPackageManager()).installPackage(info);
        }

        AddActivity screen = AddScreens.openFromLauncher("Return books");
        View placeRow = AddScreens.row(screen, 11);
        TextView placeLine = placeRow.findViewById(R.id.title_view);
        assertTrue("the add screen shows its place condition", placeLine.isShown() && placeLine.getHeight() > 0 && placeLine.length() > 0);
        assertEquals("the place row's header and title", "Place / Place",
                ((TextView) placeRow.findViewById(R.id.condition_header_text)).getText() + " / " + placeLine.getText());
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { }
        placeLine.performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;

        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        TextView field = activity.findViewById(R.id.search_field_view).findViewById(androidx.appcompat.R.id.search_src_text);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)); // the map gives way to the list
        ShadowLooper.idleMainLooper();
        field.setText("Central Library");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog(); // the first search asks to accept the place service's notice
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        View list = activity.findViewById(R.id.location_picker_search_list);
        list.layout(0, 0, 1080, 2000);
        View row = ((android.view.ViewGroup) list).getChildAt(1); // under the section header (the place server's part stays empty)
        assertEquals("455 5th Ave, New York, NY 10016", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        row.findViewById(R.id.container).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(); // the map, now shown, has the toolbar's menu prepared again
        View save = activity.findViewById(R.id.app_bar_menu_save); // the map shows the picked place under the toolbar's Save
        assertTrue("the picker shows Save", save != null && save.isShown() && save.isEnabled());
        save.performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TextView placeShown = (TextView) AddScreens.row(screen, 11).findViewById(R.id.summary_text);
        assertEquals("the place row shows the place", "When I arrive at 455 5th Ave, New York, NY 10016", placeShown.isShown() ? placeShown.getText().toString() : null);

        String saved = AddScreens.saveAndQuery(screen, "SELECT l.address || ' ' || l.latitude || ' ' || l.longitude FROM location_event l"
                + " JOIN reminder r ON l.reminder_uuid = r.uuid WHERE r.title = ?", "Return books");
        assertEquals("455 5th Ave, New York, NY 10016 40.7506 -73.9815", saved);
    }
}
