/*
 * Runs a single widget update in its own coroutine scope: it builds a composition over a new root,
 * composes the session's content on a frame clock, and hands the recomposer's state stream to a
 * collector that also gets the uiReady flag. The caller suspends until that flag is true or 2000
 * ms pass, then tears everything down and cancels the scope so no launched job outlives the
 * update.
 */
package androidx.glance.appwidget.multiprocess

import androidx.glance.appwidget.AppWidgetId
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.H_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.m1_2
import androidx.glance.appwidget.M0_2
import androidx.glance.appwidget.h0_2
import androidx.glance.appwidget.s_2
import androidx.glance.b_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun h0_2.updateForOneTime(
    glanceId: AppWidgetId,
    options: Bundle,
    context: Context
)  {
    coroutineScope {
        GlanceLog.i("GWT:OneTimeUpdate", "Update AppWidget-$glanceId for one time")
        val frameClock = g_2(null)
        val snapshotMonitor = launch { androidx.glance.session.b_2.a() }
        val session = s_2(this@updateForOneTime, glanceId, options)
        // The composition's applier writes into this root, and the same root goes to the
        // collector.
        val root = M0_2(50)
        val uiReady = MutableStateFlow(false)
        val recomposer = m1_2(coroutineContext)
        val applier = b_2(root)
        val composition = H_2(recomposer, applier)
        // Tears down the composition and cancels the whole update scope.
        suspend fun clearResource() {
            composition.dispose()
            snapshotMonitor.cancel(null)
            recomposer.x()
            recomposer.B()
            // Cancelling the scope's own context stops the compose and collector jobs, which would
            // otherwise keep coroutineScope from returning.
            this@coroutineScope.coroutineContext.cancel(CancellationException("Clear $glanceId resource"))
        }
        // The widget UI has 2000 ms to be generated.
        withTimeoutOrNull(2000L) {
            try {
                // Composition runs with frameClock in its context, and the recomposer is started
                // after the content is set.
                launch(frameClock) {
                    composition.a(session.f(context))
                    recomposer.J()
                }
                launch {
                    val lastState = Ref.LongRef()
                    // Seeds lastState with the recomposer's current value before collection
                    // begins.
                    lastState.element = recomposer.a
                    val recomposeCollector = RecomposeStateCollector(
                        recomposer,
                        lastState,
                        uiReady,
                        session,
                        context,
                        root,
                        this
                    )
                    recomposer.w_2.d(recomposeCollector)
                }
                GlanceLog.i("GWT:OneTimeUpdate", "Waiting for widget ui...")
                // uiReady starts false, so this suspends until some value emitted into it is true.
                uiReady.first {
                    GlanceLog.i("GWT:OneTimeUpdate", "get uiready $it")
                    it
                }
                GlanceLog.i("GWT:OneTimeUpdate", "Widget ui is generated")
                clearResource()
            } catch (e: Exception) {
                // On expiry, withTimeoutOrNull raises a cancellation exception, which is an
                // Exception, so a timeout while waiting also releases resources here.
                clearResource()
            }
        }
    }
}
