/*
 * When the save succeeds, sends the captured service a result message carrying the flags and
 * extras given at construction.
 */
package app.groupshare;

import android.os.Bundle;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class SaveSuccessCallback implements SuccessCallback {

  public final GroupShareService service;
  public final int flags;
  public final Bundle extras;


  public SaveSuccessCallback(GroupShareService service, int flags, Bundle extras) {
    this.service = service;
    this.flags = flags;
    this.extras = extras;
  }


  @Override
  public final void onSuccess() {
    // Touches the service's static state holder before use.
    ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
    GroupShareService service = this.service;
    int flags = this.flags;
    Bundle extras = this.extras;
    // The first argument is always 2, and flags and extras are fixed at construction, so every
    // call on one instance sends the same message.
    service.sendResultMessage(2, flags, extras);
  }
}
