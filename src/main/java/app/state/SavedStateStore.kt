/*
 * Keeps a mutable copy of the initial key-value map and three maps of flows per key. setValue
 * writes the map and pushes the value into whichever flows already exist for that key. A null
 * value updates the map and the two nullable flow maps but leaves valueFlows untouched, since
 * those flows hold only non-null values.
 */
package app.state

import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateStore(initialState: Map<String, Any?>) {

    val values: MutableMap<String, Any?> = initialState.toMutableMap()

    val valueFlows: MutableMap<String, MutableStateFlow<Any>> = mutableMapOf()

    val keyFlows: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()

    val derivedFlows: MutableMap<String, MutableStateFlow<Any?>> = mutableMapOf()

    val savedStateHandle = AlarmIntentFactory(this)

    fun setValue(value: Any?, key: String) {
        values[key] = value
        if (value != null) valueFlows[key]?.value = value
        keyFlows[key]?.value = value
        derivedFlows[key]?.value = value
    }
}
