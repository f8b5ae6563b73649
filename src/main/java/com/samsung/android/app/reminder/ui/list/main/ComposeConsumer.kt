package com.samsung.android.app.reminder.ui.list.main

/**
 * Hands each value to the callback it wraps (a Kotlin function or a java.util.function.Consumer), as
 * an rx Consumer. The tip controller keeps its presenter link as one of these: it reads the
 * presenter back from callback.
 */
open class ComposeConsumer(@JvmField val callback: Any?) : io.reactivex.functions.Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (val target = callback) {
            is Function1<*, *> -> (target as (Any?) -> Any?).invoke(value)
            is java.util.function.Consumer<*> -> (target as java.util.function.Consumer<Any?>).accept(value)
        }
    }
}
