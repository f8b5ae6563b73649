/*
 * Forwards a widget's new options to its session by handing them, wrapped in o_2, to g.i.
 */
package androidx.glance.appwidget.multiprocess

import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.o_2
import androidx.glance.session.j_2
import logging.LogPrefix

suspend fun resizeMultiProcessWidget(options: Bundle?, session: j_2, multiProcessSession: SeslMultiProcessSession) {
    // A null bundle becomes Bundle.EMPTY, so o_2 never receives null.
    val newOptions: Bundle = options ?: Bundle.EMPTY
    Log.i("GWT:" + "MultiProcessSession", LogPrefix + " " + "updateAppWidgetOptions-${multiProcessSession.a}")
    multiProcessSession.g.i(o_2(newOptions))
}
