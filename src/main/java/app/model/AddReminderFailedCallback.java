/*
 * Completion callback that only logs, under the SyncRepository tag, that adding a reminder failed.
 */
package app.model;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class AddReminderFailedCallback implements ActionCallback {
   @Override
   public final void onComplete() {
      Logger2.logInfo("SyncRepository", "addReminder onFailed");
   }
}
