/*
 * A Runnable that carries out one of two UI actions on a target object, chosen by an int kind.
 */
package app.groupshare;

import android.widget.Toast;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListEditText;

public final class UiTask implements Runnable {

  public final int kind;
  public final Object target;

  public UiTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // Kind 0 shows a toast from the service; any other kind focuses the edit text.
  public void run() {
    int kind = this.kind;
    final Object target = this.target;
    // The target's real type must match kind: a nonzero kind on anything but a RepeatListEditText,
    // or kind 0 on anything but a GroupShareService, throws ClassCastException.
    if(kind != 0) {
      ((RepeatListEditText)target).requestFocus();
    } else {
      ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
      // The service is used as the Context, and the text is a string resource id shown for the
      // short duration.
      Toast.makeText((GroupShareService)target, 2131953869, Toast.LENGTH_SHORT).show();
    }
  }
}
