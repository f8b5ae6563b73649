// Stand-in for the maker's Rubin SDK enum CallType (preferred_call_type column of a preferred contact).
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model

/**
 * The way a preferred contact is usually called. The provider's constant names are not shown in
 * this tree, so every stored name maps to UNKNOWN (CallTypeMapper).
 */
enum class CallType {
    UNKNOWN
}
