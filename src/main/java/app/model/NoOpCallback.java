/*
 * Completion callback that does nothing, for calls that require one.
 */
package app.model;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class NoOpCallback implements ActionCallback {
   @Override
   public final void onComplete() {
   }
}
