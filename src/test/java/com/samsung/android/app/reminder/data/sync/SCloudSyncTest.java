package com.samsung.android.app.reminder.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Messenger;
import android.view.View;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import com.google.gson.JsonObject;
import com.msc.sa.service.RequestService;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.data.sync.core.SyncManagerE2EE;
import com.samsung.android.app.reminder.data.sync.core.adapter.CategoryClientApi;
import com.samsung.android.app.reminder.data.sync.model.SyncState;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.settings.sync.scloud.SyncSettingsActivity;
import com.samsung.android.app.reminder.ui.settings.sync.scloud.SyncSettingsFragment;
import com.samsung.android.sdk.scloud.uiconnection.protocol.ProtocolFactory;
import app.cloudsync.SamsungAccountHelper;
import com.samsung.android.app.reminder.data.sync.pam.PAMManager;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import push.smp.PushStorage;
import push.smp.SmpPreferences;
import repositories.RepositoryProvider;
import repository.ReminderRepository;
import scloudserver.SCloudStandInServer;

@RunWith(RobolectricTestRunner.class)
public class SCloudSyncTest {
    private static final String REMINDER_TABLE = "com.samsung.android.app.reminder";
    private final Context context = RuntimeEnvironment.getApplication();

    /** The phone around the sync: a Samsung account signed in, the account and cloud apps installed, Wi-Fi up, sync on. */
    private void setUpPhone() throws ReflectiveOperationException {
        for (String[] app : new String[][] {{"com.osp.app.signin", "1"}, {"com.samsung.android.scloud", "400000000"}}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.setLongVersionCode(Long.parseLong(app[1]));
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        shadowOf(AccountManager.get(context)).addAccount(new Account("me@example.com", "com.osp.app.signin"));
        // the account app's service is another app's: the system binds it there
        Intent bind = new Intent("com.msc.action.samsungaccount.REQUEST_SERVICE").setClassName("com.osp.app.signin", "com.msc.sa.service.RequestService");
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(RequestService.class).create().get().onBind(bind));
        context.getApplicationInfo().processName = context.getPackageName(); // WorkManager runs work in the main process only
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        ContentResolver.setMasterSyncAutomatically(true);
        context.getSharedPreferences("sync_shared_data_basic_setting", 0).edit().putInt("is_sync_on", 1).commit();
        // A phone starts the app in a new process; Robolectric makes a new Application per test while the JVM keeps
        // the process-wide singletons that an earlier test's app made (holding that Application): drop them
        // (the SMP stores would hand over an earlier test's push token, so the sync would skip push registration).
        for (Class<?> c : new Class<?>[] {WorkManagerImpl.class, SCloudSyncServiceHelper.class, SCloudSyncWorkerManager.class,
                PAMManager.class, SamsungAccountHelper.class, PushStorage.class, SmpPreferences.class}) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Robolectric starts no manifest provider: run the startup provider's WorkManager entry as the process start does.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer.class);
    }

    /** The Samsung Cloud app's "Sync now": START to the app's bound CloudConnectionService; waits until the sync has ended. */
    private SyncState syncNow(Messenger cloudConnection) throws Exception {
        cloudConnection.send(ProtocolFactory.obtain(ProtocolFactory.createProtocol("START")));
        ShadowLooper.idleMainLooper();
        SCloudSyncServiceHelper helper = SCloudSyncServiceHelper.getInstance(context);
        for (int i = 0; i < 300 && helper.getSyncState().isTryingSync(); i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        return helper.getSyncState();
    }

    @Test
    public void savedReminderGoesUpAndServerRecordComesDown() throws Exception {
        SCloudStandInServer server = new SCloudStandInServer().start();
        System.setProperty("reminder.scloud.base_url", server.getBaseUrl());
        setUpPhone();
        Messenger cloudConnection = new Messenger(Robolectric.buildService(CloudConnectionService.class).create().get().onBind(new Intent()));
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);

        assertEquals(SyncState.DONE, syncNow(cloudConnection));
        assertEquals("Buy milk", server.list(REMINDER_TABLE).get(0).get("title").getAsString());

        JsonObject record = server.list(REMINDER_TABLE).get(0).deepCopy(); // another device's reminder: new id and title
        record.addProperty("record_id", "server-record-1");
        record.addProperty("title", "Call mom");
        record.addProperty("mod_timestamp", System.currentTimeMillis());
        server.put(REMINDER_TABLE, record);
        assertEquals(SyncState.DONE, syncNow(cloudConnection));
        server.stop();
        System.clearProperty("reminder.scloud.base_url");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT uuid FROM reminder WHERE title = ?", new String[] {"Call mom"})) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void syncNowOnTheSyncSettingsScreenUploadsTheRemindersSavedBeforeSignIn() throws Exception {
        SCloudStandInServer server = new SCloudStandInServer().start();
        System.setProperty("reminder.scloud.base_url", server.getBaseUrl());
        setUpPhone();
        Account account = AccountManager.get(context).getAccountsByType("com.osp.app.signin")[0];
        AccountManager.get(context).removeAccountExplicitly(account); // not signed in yet
        for (String title : new String[] {"Buy milk", "Pay rent"}) {
            Reminder reminder = new Reminder();
            reminder.setTitle(title);
            ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);
        }
        SCloudSyncServiceHelper helper = SCloudSyncServiceHelper.getInstance(context);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 300 && helper.getSyncState().isTryingSync(); i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(0, server.list(REMINDER_TABLE).size());
        shadowOf(AccountManager.get(context)).addAccount(account); // the user signs in

        SyncSettingsActivity activity = Robolectric.buildActivity(SyncSettingsActivity.class).setup().get();
        SyncSettingsFragment fragment = (SyncSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertTrue(fragment.getSyncSwitch().isChecked());
        RecyclerView list = fragment.getListView();
        int syncNow = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition("settings_sync_now");
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(syncNow).itemView;
        assertTrue(row.isShown());
        row.performClick(); // "Sync now"
        ShadowLooper.idleMainLooper();
        // The account app hands back the token (Activity.RESULT_OK).
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1,
                new Intent().putExtra("login_id", "me@example.com").putExtra("user_id", "user1").putExtra("api_server_url", "api.example.com").putExtra("cc", "US"));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 300 && helper.getSyncState().isTryingSync(); i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(SyncState.DONE, helper.getSyncState());
        assertEquals(2, server.list(REMINDER_TABLE).size());
        server.stop();
        System.clearProperty("reminder.scloud.base_url");
    }

    @Test
    public void aSyncThatFailsNoLongerCountsAsRunning() throws Exception {
        SCloudStandInServer server = new SCloudStandInServer().start();
        System.setProperty("reminder.scloud.base_url", server.getBaseUrl());
        setUpPhone();
        Messenger cloudConnection = new Messenger(Robolectric.buildService(CloudConnectionService.class).create().get().onBind(new Intent()));
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).addReminder(context, reminder, null, null);
        assertEquals(SyncState.DONE, syncNow(cloudConnection));
        server.stop(); // then the server is out of reach
        // the next category sync, as SCloudSyncWorker builds and runs it
        CategoryClientApi client = new CategoryClientApi(context, "space_category");
        SyncManagerE2EE manager = new SyncManagerE2EE(SCloudSyncWorker.Companion.createCategoryServerApiE2EE(context, client), client, null);
        Thread sync = new Thread(manager::startSync);
        sync.start();
        for (int i = 0; i < 300 && sync.isAlive(); i++, sync.join(100)) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        System.clearProperty("reminder.scloud.base_url");
        assertFalse(sync.isAlive());
        assertFalse(manager.isRunningSync());
    }
}
