// Stand-in for the maker's speech SDK executor holder (named speechkit.DialogViewCallbacks by its importer):
// runs the SDK's queries (such as the language list) and hands back their result.
package speechkit

import java.util.concurrent.Callable

object DialogViewCallbacks {
    @JvmField
    val executor: Executor = Executor()

    class Executor {
        fun execute(task: Callable<*>): Any? = task.call()
    }
}
