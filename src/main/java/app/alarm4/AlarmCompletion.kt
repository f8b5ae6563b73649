/*
 * Wraps an AlarmReceiver as a no-argument function whose call returns the receiver's goAsync
 * result.
 */
package app.alarm4

import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiver

internal class AlarmCompletion(val receiver: AlarmReceiver) : Function0<Any> {

  override fun invoke(): Any {
    val defaultCode = AlarmReceiver.DEFAULT_CODE
    return receiver.goAsync()
  }
}
