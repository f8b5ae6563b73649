package app.alarm4

import app.function.Callback2
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiver

internal class AlarmCompletion(val receiver: AlarmReceiver) : Callback2 {

  override fun invoke(): Any {
    val defaultCode = AlarmReceiver.DEFAULT_CODE
    // Returns the receiver's goAsync() result, so the broadcast can be finished later.
    return receiver.goAsync()
  }
}
