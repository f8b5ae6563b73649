/*
 * Writes the size of a successful uuid list into the given AtomicInteger, replacing any earlier
 * value; a null list throws at the cast.
 */
package com.samsung.android.app.reminder.data.provider

import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import java.util.concurrent.atomic.AtomicInteger

internal class ReminderCountSuccessListener(private val count: AtomicInteger) : ListSuccessCallback {
    override fun onSuccess(uuidList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val uuidList = uuidList as List<String>
        count.set(uuidList.size)
    }
}
