/*
 * Lets a Kotlin function act as a Graph callback that returns a value, passing result and delta
 * link through and returning the function's Boolean.
 */
package app.sync2

import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi

class FunctionWithReturnAdapter(private val function: (Any, String?) -> Boolean) :
    GraphPrivateApi.CallbackWithReturn<Any, Boolean> {
    override fun completed(result: Any, deltaLink: String?): Boolean =
        function.invoke(result, deltaLink)
}
