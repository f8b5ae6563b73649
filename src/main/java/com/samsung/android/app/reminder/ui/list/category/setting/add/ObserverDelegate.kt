/*
 * Wraps any one-argument function as a LiveData Observer, calling it with each value and
 * discarding its return. Equality and hash follow the wrapped function, so observers built from
 * the same function compare equal.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverDelegate(val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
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
