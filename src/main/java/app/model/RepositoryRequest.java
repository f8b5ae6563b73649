/*
 * Holds, in final fields, a forced flag, a reminder repository, a list success callback and a set
 * of uuids for one request; it does no work itself.
 */
package app.model;

import repository.ReminderRepository;

import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;

import java.util.Set;

public final class RepositoryRequest {
   public final ListSuccessCallback repository;
   public final ReminderRepository source;
   public final boolean forced;
   public final Set uuids;

   public RepositoryRequest(boolean forced, ReminderRepository source, ListSuccessCallback repository, Set uuids) {
      this.forced = forced;
      this.source = source;
      this.repository = repository;
      this.uuids = uuids;
   }
}
