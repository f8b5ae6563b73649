/*
 * Kind 0 casts the argument to a uuid String, logs it as setNextTimeAlarm and returns Unit; any
 * other kind requires a Context and returns an empty list.
 */
package app.alarm

import android.content.Context
import app.log2.Logger2

class AlarmLogFunction(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val uuid = o as String
                Logger2.logDebug("ProviderEventManager", "setNextTimeAlarm: $uuid")
                return Unit
            }
            else -> {
                o as Context
                return emptyList<Any>()
            }
        }
    }
}
