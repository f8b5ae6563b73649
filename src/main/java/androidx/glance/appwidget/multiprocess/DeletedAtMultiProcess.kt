/*
 * Passes the widget's u_2.e key to session.b, the same key the other helpers use.
 */
package androidx.glance.appwidget.multiprocess

import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.u_2
import androidx.glance.session.j_2

suspend fun deletedAtMultiProcess(appWidgetId: AppWidgetId, session: j_2) {
    val key: String = u_2.e(appWidgetId)
    session.b(key)
}
