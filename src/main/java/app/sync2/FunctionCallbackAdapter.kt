/*
 * Lets a plain two-argument Kotlin function serve as a Graph callback, forwarding result and delta
 * token unchanged; its return value is dropped.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi

class FunctionCallbackAdapter(private val function: (Any?, String?) -> Any?) :
    GraphPrivateApi.Callback<Any?> {
    override fun completed(result: Any?, deltaSynToken: String?) {
        function.invoke(result, deltaSynToken) }
}
