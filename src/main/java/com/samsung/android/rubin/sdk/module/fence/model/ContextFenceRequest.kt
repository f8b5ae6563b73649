/*
 * Holds a fence key and its conditions as strings, each TpoContext stored through toString().
 * addContextCondition appends to the list, while setContextCondition replaces it whole.
 */
package com.samsung.android.rubin.sdk.module.fence.model

import com.samsung.android.rubin.sdk.common.TpoContext

data class ContextFenceRequest(
    val key: String,
    val contextConditions: ArrayList<String> = ArrayList()
) {
    fun addContextCondition(tpoContext: TpoContext) {
        contextConditions.add(tpoContext.toString())
    }

    fun setContextCondition(tpoContexts: Collection<TpoContext>) {
        contextConditions.clear()
        contextConditions.addAll(tpoContexts.map { it.toString() })
    }
}
