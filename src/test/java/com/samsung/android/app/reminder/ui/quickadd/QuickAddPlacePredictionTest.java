package com.samsung.android.app.reminder.ui.quickadd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuickAddPlacePredictionTest {
    /** Host gap: the device's unified profile, where the user's saved places (here home) are kept. */
    public static class UnifiedProfile extends ContentProvider {
        private SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE location (category INTEGER, location_type INTEGER, name TEXT, address TEXT, latitude REAL, longitude REAL, place_key TEXT, bluetooth_name TEXT, bluetooth_mac_address TEXT)");
            db.execSQL("INSERT INTO location VALUES (1, 1, 'Home', '1 Main St', 37.5, 127.0, 'home_key', NULL, NULL)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] p, String selection, String[] args, String order) { return db.query("location", p, selection, args, null, null, order); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static View settle(MainListActivity activity) throws InterruptedException {
        Thread.sleep(50); // the predictions and the save run off the main thread
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return activity.findViewById(R.id.quick_add_container);
    }

    @Test
    public void typedArrivalAtHomeIsSavedAsAPlaceReminderForTheSavedHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone with Google services, the core services app and a signed-in Samsung account; location is on.
        for (String pkg : new String[] {"com.google.android.gms", "com.google.android.gsf", "com.samsung.android.scs"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ProviderInfo scs = new ProviderInfo();
        scs.authority = "com.samsung.android.scs.ai.search";
        scs.packageName = scs.name = "com.samsung.android.scs";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(scs);
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.osp.app.signin"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        Robolectric.setupContentProvider(UnifiedProfile.class, "com.samsung.android.unifiedprofile");

        MainListActivity activity = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        activity.findViewById(R.id.quick_add_layout).performClick();
        for (int i = 0; i < 20; i++) settle(activity);
        EditText title = settle(activity).findViewById(R.id.my_edit_text);
        title.requestFocus();
        title.setText("Buy milk when I get home");
        for (int i = 0; i < 30; i++) settle(activity); // the place prediction applies the saved home as the place condition
        settle(activity).findViewById(R.id.add_button).performClick();
        String found = null;
        for (int i = 0; i < 60 && found == null; i++, settle(activity)) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    Cursor c = db.rawQuery("SELECT r.title, p.address, p.transition_type FROM reminder r JOIN location_event p ON p.reminder_uuid = r.uuid", null)) {
                found = c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) : null;
            }
        }
        // The title keeps the phrase (the quick-add removal setting is off by default); home is the place, arriving (1) the trigger.
        assertEquals("Buy milk when I get home|1 Main St|1", found);
    }
}
