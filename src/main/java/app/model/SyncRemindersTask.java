package app.model;

import repository.ReminderRepository;

import java.util.List;
import java.util.Set;

/**
 * Runs the sync for a set of request types and space ids when run (the forced sync after a
 * restore session, started on its own thread).
 */
public final class SyncRemindersTask implements Runnable {
   public final ReminderRepository repository;
   public final Set requestTypes;
   public final List uuids;

   public SyncRemindersTask(ReminderRepository repository, Set requestTypes, List uuids) {
      this.repository = repository;
      this.requestTypes = requestTypes;
      this.uuids = uuids;
   }

   @Override
   public final void run() {
      // Both flags are passed as true, as in the other forced path (DeferredTask).
      this.repository.syncForRequestTypes(this.requestTypes, this.uuids, true, true);
   }
}
