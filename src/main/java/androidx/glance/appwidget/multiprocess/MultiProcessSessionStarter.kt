/*
 * Starts multi-process sessions each on their own named context, and when a session must be
 * recreated or closed, it is always closed using sessionInfo.a and never recreated.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import androidx.glance.session.e_2

internal class MultiProcessSessionStarter : CoroutineSessionManager() {

    override suspend fun recreateOrClose(sessionInfo: e_2) {
        close(sessionInfo.a)
    }

    override fun startCoroutineSession(context: Context, session: CoroutineSession) {
        // Sessions of any other type return here without being started.
        if (session !is MultiProcessSession) return
        val sessionName = session.name

        // Runs the session on a dedicated single-thread dispatcher named "sessionT-<name>".
        withMultiProcessContext(sessionName) {
            session.start(context)
        }
    }
}
