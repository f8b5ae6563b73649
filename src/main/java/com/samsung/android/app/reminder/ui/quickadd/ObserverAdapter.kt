/*
 * Wraps a one-argument function as a lifecycle Observer that forwards each changed value to it,
 * and bases equality and hashing on that function, so two adapters around the same function are
 * equal.
 */
package com.samsung.android.app.reminder.ui.quickadd

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val `function`: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(obj: Any?) {
        function.invoke(obj)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter matches if its delegate equals this one,
        // whatever its concrete class.
        if (other is Observer<*> && other is FunctionAdapter) {
            val valueAOrNone = this.functionDelegate
            val otherFunction = other.functionDelegate
            val isEqual = valueAOrNone == otherFunction
            return isEqual
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
