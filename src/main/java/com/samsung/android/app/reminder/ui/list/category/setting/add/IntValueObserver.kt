/*
 * Adapts SelectionHandler to a LiveData Observer and forwards each value to it. Equality and hash
 * follow the wrapped handler, so two wrappers around the same handler count as one observer.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class IntValueObserver(val function: SelectionHandler) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
