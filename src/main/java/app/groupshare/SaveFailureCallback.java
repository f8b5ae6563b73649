/*
 * When the action completes, stops the GroupShareService captured at construction and passes it
 * the fixed message saveLocalReminders failed.
 */
package app.groupshare;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class SaveFailureCallback implements ActionCallback {

  public final GroupShareService service2;


  public SaveFailureCallback(GroupShareService service2) {
    this.service2 = service2;
  }


  @Override
  public final void onComplete() {
    // Touches the service's static state holder before use.
    ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
    GroupShareService service = this.service2;
    // onComplete takes no arguments, so this fixed message is the only detail about the failed
    // save that reaches the service.
    service.stopWithMessage("saveLocalReminders failed");
  }
}
