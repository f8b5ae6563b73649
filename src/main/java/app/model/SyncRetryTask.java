/*
 * Runnable that re-runs a sync of one request type for the given uuids. It wraps that type in a
 * singleton set and calls syncForRequestTypes with both trailing flags false. It keeps only its
 * constructor arguments, and its run body matches SyncRequestTask's line for line.
 */
package app.model;

import repository.ReminderRepository;

import java.util.Collections;

import com.samsung.android.app.reminder.model.repository.DataCallback;

import java.util.List;
import java.util.Set;

public final class SyncRetryTask implements Runnable {
   public final ReminderRepository repository;
   public final DataCallback.RequestType requestType;
   public final List uuids;

   public SyncRetryTask(ReminderRepository repository, DataCallback.RequestType type, List uuids) {
      this.repository = repository;
      this.requestType = type;
      this.uuids = uuids;
   }

   @Override
   public final void run() {
      Set requestTypes = Collections.singleton(this.requestType);
      this.repository.syncForRequestTypes(requestTypes, this.uuids, false, false);
   }
}
