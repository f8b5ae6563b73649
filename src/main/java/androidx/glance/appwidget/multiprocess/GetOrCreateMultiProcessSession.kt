/*
 * Makes sure the store holds a SeslMultiProcessSession for the widget, creating one via session.a
 * when session.d returns false, then passes the store and that session to block.
 */
package androidx.glance.appwidget.multiprocess

import androidx.glance.appwidget.AppWidgetId
import android.content.Context
import androidx.glance.appwidget.h0_2
import androidx.glance.appwidget.u_2
import androidx.glance.session.j_2

suspend fun getOrCreateMultiProcessSession(
    context: Context,
    glanceId: AppWidgetId,
    widget: h0_2,
    block: suspend (j_2, SeslMultiProcessSession) -> Unit,
    session: j_2,
) {
    val key: String = u_2.e(glanceId)
    if (!session.d(context, key)) {
        val currentSession = SeslMultiProcessSession(glanceId, widget)
        session.a(context, currentSession)
    }
    // Fetched from the store even right after creating it.
    val multiProcessSession = session.c(u_2.e(glanceId)) as SeslMultiProcessSession
    block.invoke(session, multiProcessSession)
}
