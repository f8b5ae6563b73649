/*
 * Passes a CorruptionException to the given function and returns whatever replacement data it
 * produces.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.c_2
class CorruptionHandlerAdapter(val produceNewData: Function1<Any?, Any?>) : c_2 {
    override fun a(e: CorruptionException): Any? {
        return produceNewData.invoke(e)
    }
}
