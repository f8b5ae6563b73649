/*
 * Passes the action key, wrapped in n_2, to the session's g.i after logging a debug line.
 */
package androidx.glance.appwidget.multiprocess

import android.util.Log
import androidx.glance.appwidget.n_2
import androidx.glance.session.j_2
import logging.LogPrefix

suspend fun triggerMultiProcessAction(actionKey: String, session: j_2, multiProcessSession: SeslMultiProcessSession) {
    Log.d("GWT:" + "MultiProcessSession", LogPrefix + " runLambda")
    multiProcessSession.g.i(n_2(actionKey))
}
