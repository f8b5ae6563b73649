package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.c_2
import functions.ConnectionFunction

/**
 * Hands a DataStore corruption to the wrapped function and returns whatever replacement data it
 * produces.
 */
class CorruptionHandlerAdapter(val produceNewData: ConnectionFunction) : c_2 {
    override fun a(e: CorruptionException): Any? {
        return produceNewData.invoke(e)
    }
}
