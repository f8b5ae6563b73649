/*
 * Base for sessions with an active flag that is cleared on close; compositions run inside a
 * coroutine scope, and their failures come back as a Result.
 */
package androidx.glance.appwidget.multiprocess

import android.util.Log
import android.content.Context
import androidx.glance.appwidget.M0_2
import androidx.glance.session.Session
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope
import logging.LogConfig

abstract class SeslCoroutineSession(key: String) : Session(key) {
    // True from the start of the session until it is closed.
    val e = AtomicReference(false)

    override fun a(): M0_2 {
        return M0_2(50)
    }

    override fun onClosed() {
        // compareAndSet clears only a set flag, so closing twice or closing an unstarted session
        // leaves it false.
        e.compareAndSet(true, false)
        Log.d("GWT:GWT:MultiProcess", "${LogConfig.VISIBLE} onClosed / $this")
    }

    suspend fun runComposition(context: Context, connection: (Context) -> Any?): Result<Any?> {
        return coroutineScope { runCatching { connection(context) } }
    }
}
