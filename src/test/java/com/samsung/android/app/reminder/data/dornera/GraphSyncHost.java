package com.samsung.android.app.reminder.data.dornera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.sync.GarroVoManager2;
import app.sync.SyncGlobals;
import java.util.List;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The phone around a Graph sync, in test code: what the host lacks and a signed-in account's token. */
final class GraphSyncHost {
    /** The account app is installed, the main process is named after the package (WorkManager runs work only there), Wi-Fi is up. */
    static void setUp(Context context) {
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.osp.app.signin";
        shadowOf(context.getPackageManager()).installPackage(accountApp);
        context.getApplicationInfo().processName = context.getPackageName();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // A WorkManager that an earlier test's app started stays in WorkManagerImpl's statics (Robolectric makes a new
        // Application per test, the JVM keeps them): drop it so the app initialises its own for this Application.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            try {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts a sync as the app does (with a fresh sign-in token) and waits for its GarroVoWorker. */
    static WorkInfo.State sync(Context context) throws Exception {
        SyncGlobals.pendingRequest.set("stand-in-token");
        SyncGlobals.lastRunTime = System.currentTimeMillis();
        new GarroVoManager2(context).startSync(true);
        for (int i = 0; i < 300; i++, Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("OneTimeWorkRequest").get();
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) return infos.get(0).getState();
        }
        return null;
    }
}
