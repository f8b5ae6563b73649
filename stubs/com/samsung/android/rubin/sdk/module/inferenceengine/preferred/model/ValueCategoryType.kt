// Stand-in for the maker's Rubin SDK enum ValueCategoryType (category column of a preferred value).
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model

/**
 * Category of a preferred value. The provider's constant names are not shown in this tree, so
 * every stored name maps to UNKNOWN (ValueCategoryTypeMapper).
 */
enum class ValueCategoryType {
    UNKNOWN
}
