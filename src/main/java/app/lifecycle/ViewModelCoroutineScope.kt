package app.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * close does nothing if the context holds no Job, since there is nothing to cancel.
 */
internal class ViewModelCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        // Cancel all jobs running in this scope's context
        coroutineContext.cancel()
    }
}
