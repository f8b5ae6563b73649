/*
 * Adapts one untyped target to two callback interfaces: a successful list stores its size into the
 * target, and an accepted value is passed on to it.
 */
package com.samsung.android.app.reminder.data.provider

import io.reactivex.functions.Consumer as ValueCallback
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import kotlin.jvm.functions.Function1 as ValueHandler
import java.util.concurrent.atomic.AtomicInteger

// The target is an AtomicInteger for list results or a ValueHandler for accepted values
internal class ReminderCallbackAdapter(private val target: Any) :
    ListSuccessCallback, ValueCallback<Any?> {
    /**
     * The target is cast on every call, so a target of the other kind throws ClassCastException.
     */
    override fun onSuccess(uuidList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val uuidList = uuidList as List<String>
        (target as AtomicInteger).set(uuidList.size)
    }

    override fun accept(value: Any?) {
        (target as ValueHandler<Any?, *>).invoke(value)
    }
}
