/*
 * Logs the uuid argument, which must be a String, as setNextDateAlarm and returns Unit.
 */
package app.alarm

import app.log2.Logger2

class DateAlarmLogger : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val uuid = o as String
        Logger2.logDebug("ProviderEventManager", "setNextDateAlarm: $uuid")
        return Unit
    }
}
