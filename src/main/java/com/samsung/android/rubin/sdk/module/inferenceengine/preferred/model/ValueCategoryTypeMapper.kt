/*
 * Turns a category name string into a ValueCategoryType constant for PreferredValue's category
 * key, returning UNKNOWN rather than throwing.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

internal class ValueCategoryTypeMapper :
    ContractMapperInterface<String, ValueCategoryType> {
    override fun map(from: String): ValueCategoryType {
        return try {
            // Matches the exact constant name, case included, so a differently cased name falls to
            // UNKNOWN.
            ValueCategoryType.valueOf(from)
        } catch (ignore: IllegalArgumentException) {
            // 알 수 없는 값인 경우
            ValueCategoryType.UNKNOWN
        } catch (ignore: NullPointerException) {
            // 값이 없는 경우
            ValueCategoryType.UNKNOWN
        }
    }
}
