/*
 * Lets a SelectionChangeHandler be registered as an Observer<Int>, passing each value straight to
 * it.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionWrapper(private val function: SelectionChangeHandler) : Observer<Int>, FunctionAdapter {
    override fun onChanged(value: Int) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Equality and hash follow the wrapped handler, so two wrappers around the same handler match
     * when an observer is removed.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) {
            false
        } else function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
