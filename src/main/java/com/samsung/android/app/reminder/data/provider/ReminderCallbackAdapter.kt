package com.samsung.android.app.reminder.data.provider

import callback.ValueCallback
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import handler.ValueHandler
import java.util.concurrent.atomic.AtomicInteger

// The target is an AtomicInteger for list results or a ValueHandler for accepted values
internal class ReminderCallbackAdapter(private val target: Any) :
    ListSuccessCallback, ValueCallback {
    /**
     * Throws ClassCastException if the target is not an AtomicInteger.
     */
    override fun onSuccess(uuidList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val uuidList = uuidList as List<String>
        (target as AtomicInteger).set(uuidList.size)
    }

    /**
     * Throws ClassCastException if the target is not a ValueHandler.
     */
    override fun accept(value: Any?) {
        (target as ValueHandler).invoke(value)
    }
}
