/*
 * Runs a keyed widget session under a timer: one block calls session.j, whose callback restarts
 * the timer, and the other block, given to withTimer alongside it, reads the session flag and may
 * push an update for the widget id taken from the key. Exceptions in either block are logged and
 * swallowed.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import app.gwt.GwtLogger

class SeslMultiProcessSessionManager {

    private suspend fun startCoroutineSession(
        session: c_2,
        context: Context,
        key: String
    ) {
        withTimer(key, {
            logSessionTimerBlock(session, key, context)
        }) {
            runSessionBlock(session, context, this)
        }
    }

    private suspend fun logSessionTimerBlock(
        session: c_2,
        key: String,
        context: Context
    ) {
        val needsKick = (session as e_2).h.get()
        GwtLogger.logInfo("MultiProcessContext", "Whether the widget needs to be forced to be updated is $needsKick")
        // The update below only runs when the session is not flagged
        if (needsKick) {
            return
        }
        try {
            // The id is the key's text before the first hyphen, so "42-x" gives 42. A key without
            // a hyphen is parsed whole, and non-numeric text throws, which the catch below logs.
            val appWidgetId = Integer.parseInt(key.split("-").first())
            k_2.a(
                (session as e_2).f,
                context,
                androidx.glance.appwidget.AppWidgetId(appWidgetId),
                null
            )
        } catch (e: Exception) {
            GwtLogger.logInfo("MultiProcessContext", "Finished $key session by $e")
        }
    }

    private suspend fun runSessionBlock(
        session: c_2,
        context: Context,
        scope: m_2
    ) {
        try {
            session.j(context) {
                // Each invocation of this callback calls startTimer again on the same scope.
                scope.startTimer(SeslMultiProcessSessionManager.a)
            }
        } catch (e: Exception) {
            GwtLogger.logInfo("MultiProcessContext", "MultiProcessSession ${session.a} is finished by $e,")
        }
    }

}

private suspend fun withMultiProcessContext(
    block: suspend (String) -> Unit,
    key: String,
    dispatcher: kotlinx.coroutines.ExecutorCoroutineDispatcher
) {
    try {
        block(key)
    } catch (e: Exception) {
        GwtLogger.logInfo("MultiProcessContext", "End $key multi-process coroutine block / $dispatcher")
    } finally {
        GwtLogger.logInfo("MultiProcessContext", "$key thread is closed")
        // Runs whether block returns or throws, so the dispatcher is closed once the keyed block
        // ends.
        dispatcher.close()
    }
}
