/*
 * Watches Recomposer states to render a widget session. On Idle it processes the emittable tree
 * when there are new changes or no pass has yet succeeded; on ShutDown it cancels the scope. The
 * caller shares lastVersion and isProcessingFlow, which carry state across emissions: lastVersion
 * holds the last change count seen, and isProcessingFlow becomes true after the first successful
 * pass.
 */
package androidx.glance.appwidget.multiprocess

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Recomposer
import androidx.glance.EmittableWithChildren
import androidx.glance.appwidget.AppWidgetSession
import androidx.glance.appwidget.RemoteViewsRoot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogConfig

/**
 * Processes the emittable tree whenever the recomposer becomes idle with new changes,
 * and cancels the scope once the recomposer shuts down.
 */
internal class OneTimeUpdateCollector(
    private val recomposer: Recomposer,
    private val lastVersion: Ref.LongRef,
    private val isProcessingFlow: MutableStateFlow<Boolean>,
    private val sessionRunner: AppWidgetSession,
    private val context: Context,
    private val sessionConfig: RemoteViewsRoot,
    private val scope: CoroutineScope,
) : FlowCollector<Recomposer.State> {

    override suspend fun emit(value: Recomposer.State) = processState(value)

    suspend fun processState(state: Recomposer.State) {
        when (state) {
            Recomposer.State.Idle -> {
                // For example, with lastVersion 3 and isProcessingFlow true, a change count of 3
                // skips processing, while 4 processes. While isProcessingFlow is false, every Idle
                // state processes.
                if (recomposer.changeCount > lastVersion.element ||
                    !isProcessingFlow.value
                ) {
                    val result = sessionRunner.processEmittableTree(
                        context,
                        sessionConfig.copy() as EmittableWithChildren
                    )
                    Log.i("GWT:" + "GWT:OneTimeUpdate", LogConfig.PREFIX + " " + "Session is processed / $result")
                    // A failed first pass leaves the flag false, so the next Idle state retries
                    // even with no new changes.
                    if (!isProcessingFlow.value && result) {
                        isProcessingFlow.emit(true)
                    }
                    // This is recorded whatever the result, so a failed pass after the first
                    // success is not retried until the count grows.
                    lastVersion.element = recomposer.changeCount
                } else {
                    lastVersion.element = recomposer.changeCount
                    return
                }
            }

            Recomposer.State.ShutDown -> {
                // Cancelling the scope ends the collection, so no further states are handled.
                scope.cancel(null)
            }

            else -> return
        }
    }
}
