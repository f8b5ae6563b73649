/*
 * Refreshes one alarm time's pre-notifications through the event manager held by the setup
 * context.
 */
package app.alarm

import com.samsung.android.app.reminder.model.type.AlarmTime

class AlarmTimeNotifier(val ctx: AlarmSetupContext) : (AlarmTime) -> Unit {

    override fun invoke(alarmTime: AlarmTime) {
        ctx.eventManager.updatePreNotifyForAlarmTime(alarmTime)
    }
}
