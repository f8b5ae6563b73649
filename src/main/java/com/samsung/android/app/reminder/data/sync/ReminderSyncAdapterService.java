package com.samsung.android.app.reminder.data.sync;

import app.log2.Logger2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.app.reminder.data.sync.util.SyncUtils;

/**
 * Define a Service that returns an {@link ReminderSyncAdapter} object in {@link #onBind}. The
 * system calls this method to get the IBinder for the sync adapter.
 */
public class ReminderSyncAdapterService extends Service {

  private static final String TAG = "Sync-ReminderSyncAdapterService";

  /**
   * Guards creation of the single adapter shared by all service instances in the process.
   */
  private static final Object sSyncAdapterLock = new Object();
  private static ReminderSyncAdapter sSyncAdapter;

  /**
   * Relies on onCreate having run first, since sSyncAdapter is null until then.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return sSyncAdapter.getSyncAdapterBinder();
  }

  @Override
  public void onCreate() {
    Logger2.logDebug(TAG, "ReminderSyncAdapterService onCreate");
    SyncUtils.matchSyncSettingValue(this);
    synchronized (sSyncAdapterLock) {
      if (sSyncAdapter == null) {
        // The application context is used so the static adapter does not hold on to this service.
        sSyncAdapter = ReminderSyncAdapter.create(
            getApplicationContext(), true);
      }
    }
  }
}
