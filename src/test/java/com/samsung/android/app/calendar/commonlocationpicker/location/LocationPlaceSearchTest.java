package com.samsung.android.app.calendar.commonlocationpicker.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CacheHolder;

import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerLocationBox;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.start.ShadowFusedLocationProvider;
import com.samsung.android.app.reminder.start.ShadowGeocoderPlaces;
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The place picker as a phone user reaches it (window laid out whole at 1080x2340, finger taps only): from the launcher's
 * quick-add sheet, its handle opens the full add screen, whose place row opens the location picker; a place search lists
 * its results inside the window, a tap on one chooses it, the picker's Save hands it back, the place row shows it and the
 * saved reminder's location_event holds it. The windows are drawn to target/location-picker-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = {ShadowGeocoderPlaces.class, ShadowFusedLocationProvider.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationPlaceSearchTest {

    @After
    public void restoreIoScheduler() {
        RxJavaPlugins.setIoSchedulerHandler(null);
        ShadowGeocoderPlaces.reset(); // Robolectric resets only its own shadows' statics
        ShadowFusedLocationProvider.lastLocationError = null;
    }

    private Application app;
    private MainListActivity main;
    private Intent pick;

    @Test
    public void placeSearchedAndTappedInThePickerIsSavedWithTheReminder() throws Exception {
        LocationActivity picker = pickerWithResultChosen();
        PickerLocationBox box = picker.findViewById(R.id.location_box); // on the map's bottom edge, above the radius and arrive/leave controls
        assertEquals("455 5th Ave, New York, NY 10016", box.getAddressText().getText().toString());
        assertTrue("the chosen place reads above the controls", ListScreens.inWindow(box).bottom <= ListScreens.inWindow(picker.findViewById(R.id.additional_control_scroll_view)).top);

        saveThroughAddScreen(picker);
        assertEquals("455 5th Ave, New York, NY 10016 40.7506 -73.9815", savedPlace(app, "Return books"));
    }

    /**
     * A new place starts on the radius bar's first step: the label under the chosen place reads that step's length (100 m),
     * not 0 m; a finger moves it to the second step (300 m), and the saved place keeps that step (2, which the place alarm
     * reads as 300 m).
     */
    @Test
    public void radiusLabelOfANewPlaceReadsTheBarsFirstStep() throws Exception {
        LocationActivity picker = pickerWithResultChosen();
        TextView label = picker.findViewById(R.id.radius_info);
        androidx.appcompat.widget.SeslSeekBar bar = picker.findViewById(R.id.radius_control_seekbar);
        assertTrue("the radius label and bar show inside the window", label.isShown() && bar.isShown()
                && ListScreens.inWindow(label).height() > 0 && ListScreens.inWindow(bar).height() > 0);
        assertEquals("the bar stands on its first step", 1, bar.getProgress());
        assertEquals(picker.getString(R.string.location_picker_radius, "100m"), label.getText().toString());
        // A finger drags the thumb to the second step: the label reads its length and the place keeps that step.
        Rect at = ListScreens.inWindow(bar);
        float y = at.exactCenterY(), from = at.left + bar.getPaddingLeft(), width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float to = from + width / (bar.getMax() - bar.getMin());
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + step * 16, action, from + (to - from) * step / 10, y, 0);
            bar.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(picker.getString(R.string.location_picker_radius, "300m"), label.getText().toString());

        saveThroughAddScreen(picker);
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, 1);
             android.database.Cursor c = db.rawQuery("SELECT l.address, l.radius FROM location_event l JOIN reminder r ON l.reminder_uuid = r.uuid"
                     + " WHERE r.title = ?", new String[] {"Return books"})) {
            assertTrue("the reminder is saved with its place", c.moveToFirst());
            assertEquals("455 5th Ave, New York, NY 10016", c.getString(0));
            assertEquals(2.0, c.getDouble(1), 0.0);
        }
    }

    /** The location service fails the last-location lookup when the user taps the location box's current-location button: the picker stays open on its map. */
    @Test
    public void currentLocationTappedWhileTheLastLocationLookupFailsKeepsThePickerOpen() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = phone();
        shadowOf(app.getSystemService(android.location.LocationManager.class)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        ShadowFusedLocationProvider.lastLocationError = new IllegalStateException("location service failed");
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class).setup().get();
        settle(picker, 5);
        PickerLocationBox box = picker.findViewById(R.id.location_box);
        View current = null;
        for (int i = 0; i < box.getChildCount(); i++) if (box.getChildAt(i) instanceof android.widget.ImageButton) current = box.getChildAt(i);
        assertTrue("the location box shows its current-location button", current != null && current.isShown());
        ListScreens.fingerTap(picker, current);
        settle(picker, 5);
        assertTrue("the picker stays open", !picker.isFinishing());
        assertTrue("on its map page", picker.getSupportFragmentManager().findFragmentById(R.id.main_frame)
                instanceof com.samsung.android.app.calendar.commonlocationpicker.LocationMapFragment);
    }

    /** From the launcher to the picker, a place searched and its result tapped; the picker is drawn to target/location-picker-chosen.png. */
    private LocationActivity pickerWithResultChosen() throws Exception {
        // The picker's lookups run on Schedulers.io(): run them in place (their answers still come back on the main looper).
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = phone();
        ShadowFusedLocationProvider.setLastLocation(40.7527, -73.9772);
        String[] found = {"476 5th Ave, New York, NY 10018", "40 Lincoln Center Plaza, New York, NY 10023", "455 5th Ave, New York, NY 10016",
                "200 Madison Ave, New York, NY 10016", "1 Central Library Plaza, Brooklyn, NY 11238"};
        for (int i = 0; i < found.length; i++) ShadowGeocoderPlaces.answer("Central Library", found[i], 40.7506 + (i - 2) * 0.01, -73.9815);

        // The launcher's quick-add sheet, its handle: the full add screen.
        CacheHolder.cacheManager.setAllDirty(); // an earlier test's cached reminders, from its own database
        main = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        for (int i = 0; i < 20 && !main.findViewById(R.id.quick_add_layout).isShown(); i++) settle(main, 1);
        ListScreens.fingerTap(main, main.findViewById(R.id.quick_add_layout));
        settle(main, 20);
        TextView title = main.findViewById(R.id.quick_add_container).findViewById(R.id.my_edit_text);
        title.requestFocus();
        title.setText("Return books");
        settle(main, 10);
        ListScreens.fingerTap(main, main.findViewById(R.id.quick_add_container).findViewById(R.id.drag_handle));
        settle(main, 20);

        // The place row opens the picker.
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
        ListScreens.fingerTap(main, placeRow(main).findViewById(R.id.title_view));
        pick = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; pick == null
                && (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent() != null && started.intent.getComponent().getClassName().endsWith(".LocationActivity")) pick = started.intent;
        }
        assertNotNull("the place row opens the location picker", pick);
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, pick).setup().get();
        settle(picker, 5);
        draw(picker, "map");

        // A tap on the search field gives the map's place to the list; the typed place is searched (the keyboard's search key).
        TextView field = picker.findViewById(R.id.search_field_view).findViewById(androidx.appcompat.R.id.search_src_text);
        ListScreens.fingerTap(picker, field);
        settle(picker, 3);
        field.setText("Central Library");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog(); // the first search asks to accept the place service's notice
        assertTrue("the place service's notice", notice.isShowing());
        ListScreens.fingerTap(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        settle(picker, 5);
        draw(picker, "results");

        // Every result row lies inside the window under the search bar, each a tap target around its words.
        Rect list = ListScreens.inWindow(picker.findViewById(R.id.location_picker_search_list));
        Rect bar = ListScreens.inWindow(picker.findViewById(R.id.picker_search_view));
        assertTrue("the results lie under the search bar: " + list + " " + bar, list.top >= bar.bottom && list.height() > 1000);
        List<TextView> titles = new ArrayList<>();
        collectTitles(picker.findViewById(R.id.location_picker_search_list), titles);
        assertEquals("the search lists every result in the window", found.length, titles.size());
        View chosen = null;
        for (TextView result : titles) {
            View target = (View) result.getParent();
            assertEquals(R.id.container, target.getId());
            Rect at = ListScreens.inWindow(target);
            Rect words = ListScreens.inWindow(result);
            assertTrue(result.getText() + " reads inside its tap target", at.contains(words) && at.height() >= result.getLineHeight());
            if ("455 5th Ave, New York, NY 10016".contentEquals(result.getText())) chosen = target;
        }
        assertNotNull("the list shows the searched place", chosen);
        ListScreens.fingerTap(picker, chosen);
        settle(picker, 5);
        draw(picker, "chosen");
        return picker;
    }

    /** The picker's Save hands the place back to the add screen (drawn, its place row showing it), whose Save stores the reminder. */
    private void saveThroughAddScreen(LocationActivity picker) throws Exception {
        // The map shows the chosen place under the toolbar's Save, which hands it back to the add screen.
        View save = picker.findViewById(R.id.app_bar_menu_save);
        assertTrue("the picker shows Save", save != null && save.isShown() && save.isEnabled());
        ListScreens.fingerTap(picker, save);
        assertTrue("Save closes the picker", picker.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(main, 10);
        Bitmap window = draw(main, "add-screen");
        TextView placeShown = placeRow(main).findViewById(R.id.summary_text);
        assertEquals("the place row shows the place", "When I arrive at 455 5th Ave, New York, NY 10016", placeShown.isShown() ? placeShown.getText().toString() : null);
        ListScreens.inWindow(placeShown);
        // The row's place icon is a pin drawn on the row, not a filled square: its 24dp box's corners read as the row
        // beside it, its head in another colour.
        View icon = placeRow(main).findViewById(R.id.icon_view);
        Rect at = ListScreens.inWindow(icon);
        assertTrue("the place icon shows inside the window", icon.isShown() && at.height() > 0 && new Rect(0, 0, 1080, 2340).contains(at));
        int box = Math.round(24 * icon.getResources().getDisplayMetrics().density), left = at.centerX() - box / 2, top = at.centerY() - box / 2;
        int row = window.getPixel(at.left - 2, at.centerY());
        assertEquals("the icon box's corner shows the row", Integer.toHexString(row), Integer.toHexString(window.getPixel(left + 2, top + 2)));
        assertTrue("the pin's head stands out from the row", window.getPixel(at.centerX(), top + box * 4 / 24) != row);

        // The add screen's Save stores the reminder with its place.
        ListScreens.fingerTap(main, main.findViewById(R.id.action_image_view));
        for (int i = 0; i < 50 && savedPlace(app, "Return books") == null; i++) settle(main, 1);
    }

    /** A phone with Google services (it shows place conditions), location on and granted, a validated network, onboarding done. */
    private static Application phone() {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LOCATION, true);
        for (String service : new String[] {"com.google.android.gms", "com.google.android.gsf"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = service;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = service;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        return app;
    }

    /** The add screen's place row (view type 11), inside the laid-out window. */
    private static View placeRow(Activity screen) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        int position = ((AddListAdapter) rows.getAdapter()).getPositionForType(11);
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 20 && (holder == null || !holder.itemView.isShown()); i++) {
            settle(screen, 1);
            holder = rows.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("the add screen shows its place row", holder);
        return holder.itemView;
    }

    private static void collectTitles(View view, List<TextView> found) {
        if (!view.isShown()) return;
        if (view.getId() == R.id.item_title) found.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collectTitles(((ViewGroup) view).getChildAt(i), found);
    }

    private static String savedPlace(Application app, String title) {
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, 1);
             android.database.Cursor c = db.rawQuery("SELECT l.address || ' ' || l.latitude || ' ' || l.longitude FROM location_event l"
                     + " JOIN reminder r ON l.reminder_uuid = r.uuid WHERE r.title = ?", new String[] {title})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void settle(Activity screen, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ListScreens.layOutWindow(screen);
        }
    }

    private static Bitmap draw(Activity screen, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        ListScreens.layOutWindow(screen).draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/location-picker-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }
}
