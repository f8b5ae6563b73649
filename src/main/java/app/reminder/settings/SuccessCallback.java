/*
 * Success callback that, when invoked, passes its stored code and the presenter's current context
 * to the NetworkUtils trash-status notifier.
 */
package app.reminder.settings;

import app.log2.NetworkUtils;

public final class SuccessCallback implements com.samsung.android.app.reminder.model.repository.SuccessCallback {
   private final SyncSettingsPresenter presenter;
   private final int code;

   public SuccessCallback(SyncSettingsPresenter presenter, int code) {
      this.presenter = presenter;
      this.code = code;
   }

   @Override
   public final void onSuccess() {
      NetworkUtils.notifyTrashStatusToMyFiles(this.code, this.presenter.context);
   }
}
