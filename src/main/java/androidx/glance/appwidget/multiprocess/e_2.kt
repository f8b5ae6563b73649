/*
 * Multiprocess widget session keyed by an id derived from the AppWidgetId. It hands tree
 * processing, events, the composable content and list handling to one s_2 built from the same
 * widget and id. It also records in h whether any processed tree failed the u0_2.b check.
 */
package androidx.glance.appwidget.multiprocess

import androidx.glance.appwidget.AppWidgetId
import android.content.Context
import android.util.Log
import androidx.glance.appwidget.h0_2
import androidx.glance.appwidget.s_2
import androidx.glance.appwidget.u0_2
import androidx.glance.appwidget.u_2
import androidx.glance.q_2
import java.util.concurrent.atomic.AtomicBoolean
import logging.LogConfig

class e_2(key: AppWidgetId, val widget: h0_2) :
    SeslCoroutineSession(u_2.e(key)) {
    val g = s_2(widget, key, null)
    val h = AtomicBoolean(false)

    override suspend fun processEmittableTree(context: Context, tree: q_2): Any? {
        Log.i("GWT:MultiProcessSession", LogConfig.VISIBLE.toString() + " processEmittableTree-$key")
        // h only moves from false to true here; a later tree that passes the check does not reset
        // it.
        if (!u0_2.b(tree)) {
            h.set(true)
        }
        return g.k(context, tree)
    }

    override suspend fun processEvent(context: Context, event: Any?) {
        Log.i("GWT:MultiProcessSession", LogConfig.VISIBLE.toString() + " processEvent-" + key + "-" + event)
        g.l(context, event)
    }

    override fun f(context: Context): androidx.compose.runtime.internal.ComposableLambda {
        return g.f(context)
    }

    override suspend fun h(list: java.util.ArrayList<*>): Any? {
        return g.m(list)
    }
}
