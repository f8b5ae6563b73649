/*
 * Exposes the shared aggregate inventory as a no-argument function.
 */
package com.google.android.appfunctions

import com.google.android.appfunctions.internal.AggregateAppFunctionInventory
import com.google.android.appfunctions.internal.Dependencies

/** Supplies the shared [AggregateAppFunctionInventory] held by [Dependencies]. */
internal object AppFunctionsInventory : () -> AggregateAppFunctionInventory {
    /**
     * Each call fetches the Dependencies value afresh and casts it, so a value of any other type
     * makes the cast throw.
     */
    override fun invoke(): AggregateAppFunctionInventory =
        Dependencies.Companion.getInstance().aggregateAppFunctionInventory.value as AggregateAppFunctionInventory
}
