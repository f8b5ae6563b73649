/*
 * Either registers a new SeslMultiProcessSession for the widget or signals the stored one with
 * p_2.a through g.i, depending on session.d.
 */
package androidx.glance.appwidget.multiprocess

import androidx.glance.appwidget.AppWidgetId
import android.content.Context
import android.util.Log
import androidx.glance.appwidget.h0_2
import androidx.glance.appwidget.p_2
import androidx.glance.appwidget.u_2
import androidx.glance.session.j_2
import logging.LogPrefix

suspend fun updateMultiProcessWidget(
    context: Context,
    glanceId: AppWidgetId,
    widget: h0_2,
    session: j_2,
) {
    val key: String = u_2.e(glanceId)
    // False takes the create branch and true reuses the stored session; the value is also logged.
    val replaceSession: Boolean = session.d(context, key)
    Log.i("GWT:" + "GWT:MultiProcess", LogPrefix + " " + "Update ${glanceId.a} at not default process / $replaceSession")
    if (!replaceSession) {
        // This path only registers the new session and sends no p_2.a.
        val currentSession = SeslMultiProcessSession(glanceId, widget)
        session.a(context, currentSession)
    } else {
        val multiProcessSession = session.c(u_2.e(glanceId)) as SeslMultiProcessSession

        Log.i("GWT:" + "MultiProcessSession", LogPrefix + " " + "updateGlance-${multiProcessSession.a}")
        multiProcessSession.g.i(p_2.a)
    }
}
