package com.google.android.appfunctions.internal

/**
 * All app functions of the app: the inventories generated per function class, merged by function
 * id. (Library part missing from the tree's copy of AppFunctions.)
 */
public class AggregateAppFunctionInventory(private val inventories: List<AppFunctionInventory>) : AppFunctionInventory {
    private val merged: Map<Any?, Any?> by lazy {
        val all = LinkedHashMap<Any?, Any?>()
        for (inventory in inventories) {
            for ((id, metadata) in inventory.inventory) {
                require(!all.containsKey(id)) { "Duplicate app function id: $id" }
                all[id] = metadata
            }
        }
        all
    }

    override fun getInventory(): Map<*, *> = merged
}
