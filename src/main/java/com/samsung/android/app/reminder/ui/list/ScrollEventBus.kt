/*
 * Relays reminder uuids to scroll to from any sender to a listener that collects in a lifecycle
 * scope. The flow replays the latest uuid, keeps one extra buffered slot and drops the oldest
 * value on overflow. Because of this, tryEmit never fails, and a collector that starts later still
 * gets the most recent uuid.
 */
package com.samsung.android.app.reminder.ui.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.ui.list.main.PendingScrollUuidListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object ScrollEventBus {
    private val scrollEvents = MutableSharedFlow<String>(1, 1, BufferOverflow.DROP_OLDEST)
    val scrollEventFlow = scrollEvents.asSharedFlow()

    fun collectScrollEvent(lifecycleOwner: LifecycleOwner, listener: PendingScrollUuidListener) {
        // The collection is cancelled when the owner's lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            listener.collectScrollEventBlock(lifecycleOwner)
        }
    }

    @JvmStatic
    fun sendScrollTo(uuid: String?) {
        // A null uuid is ignored; the logged flag is the result of tryEmit.
        uuid?.also { ListBuilderHelper.logFlag("sendScrollTo ", "ScrollEventBus", scrollEvents.tryEmit(it)) }
    }
}
