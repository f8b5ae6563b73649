/*
 * Casts its argument to an Alarm and returns true when its repeatType is 5.
 */
package app.appcontext

class AlarmRepeatFilter : Function1<Any, Any> {
    override fun invoke(o: Any) : Any {
        val alarm = o as com.samsung.android.app.reminder.model.type.Alarm
        return  alarm.repeatType == 5
    }
}
