/*
 * Wraps a function as a LiveData observer that forwards each value to it. The wrapper compares
 * equal to any other observer adapter wrapping the same function, so an observer built again from
 * that function matches the one that was added.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each change to a function. */
internal class FunctionObserver(private val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    /**
     * The hash follows the wrapped function, just as equality does, so the two stay consistent.
     */
    override fun hashCode(): Int = function.hashCode()
}
