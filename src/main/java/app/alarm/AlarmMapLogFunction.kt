/*
 * Kind 0 logs a uuid String as setNextDateAlarm and returns Unit; any other kind formats a
 * preferences Map.Entry as an indented "name = value" line.
 */
package app.alarm

import androidx.datastore.preferences.core.Preferences
import app.log2.Logger2

class AlarmMapLogFunction(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val uuid = o as String
                Logger2.logDebug("ProviderEventManager", "setNextDateAlarm: $uuid")
                return Unit
            }
            else -> {
                val entry = o as Map.Entry<*, *>
                val value = entry.value
                // ByteArray values are joined element by element, so bytes 1 and 2 become "1, 2",
                // because toString on an array would not show its contents.
                val valueText = if (value is ByteArray) value.joinToString(", ") else entry.value.toString()
                return "  " + (entry.key as Preferences.Key<*>).name + " = " + valueText
            }
        }
    }
}
