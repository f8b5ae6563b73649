package com.samsung.android.app.reminder.ui.list

import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects [ScrollEventBus.scrollEventFlow] only while [lifecycleOwner] is
 * at least [Lifecycle.State.STARTED], handing each event to a collector
 * built around [consumer].
 */
internal class ScrollEventCollectJob(
    private val lifecycleOwner: LifecycleOwner,
    private val consumer: Consumer<String>,
) {
    suspend fun run() {
        // Collection is cancelled when the lifecycle drops below STARTED and restarts on return.
        // This call suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ScrollEventBus.scrollEventFlow.distinctUntilChanged().collect { consumer.accept(it) }
        }
    }
}
