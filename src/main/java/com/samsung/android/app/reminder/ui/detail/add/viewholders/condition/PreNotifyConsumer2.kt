package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import java.util.function.Consumer

/**
 * Hands an Optional's value (Optional.ifPresent) to a one-argument function: the setters that
 * store a parsed value in a bundle, or the step that applies a matched category to a reminder.
 * [kind] only records which of those the caller built it for; every kind forwards the value.
 */
class PreNotifyConsumer2(
    private val target: Any,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as Function1<Any?, Any?>).invoke(value)
    }
}
