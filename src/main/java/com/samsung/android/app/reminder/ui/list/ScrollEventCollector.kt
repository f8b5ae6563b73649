package com.samsung.android.app.reminder.ui.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.samsung.android.app.reminder.ui.list.main.PendingScrollUuidListener

/**
 * Hands every uuid sent to ScrollEventBus to the list while [owner] is started; collection stops
 * when it stops and resumes (with the newest uuid) when it starts again.
 */
suspend fun PendingScrollUuidListener.collectScrollEventBlock(owner: LifecycleOwner) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ScrollEventBus.scrollEventFlow.collect { uuid -> accept(uuid) }
    }
}
