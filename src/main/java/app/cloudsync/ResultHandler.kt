/*
 * Adapts a callback target to a one-argument function, with the type code choosing the behaviour:
 * 0 passes the Int argument to a ResultCodeCallback, and any other value logs the Throwable
 * argument and clears a PredictionProvider.
 */
package app.cloudsync

import app.autocomplete2.PredictionProvider
import android.util.Log

class ResultHandler(private val target: Any, private val type: Int) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        return when (type) {
            0 -> {
                val callback = target as ResultCodeCallback
                val code = param as Int?
                callback.onResultCode(code!!)
                Unit
            }
            else -> {
                val provider = target as PredictionProvider
                val throwable = param as Throwable?
                Log.e("[SCSAutoComplete] PredictionProvider", "Fail to extract text: $throwable")
                provider.clear()
                Unit
            }
        }
    }
}
