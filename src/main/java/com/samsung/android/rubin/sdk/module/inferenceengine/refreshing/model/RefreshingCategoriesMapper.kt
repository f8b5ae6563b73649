/*
 * Maps a comma-separated string of category names to RefreshingCategory values, keeping one entry
 * per piece, in order.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class RefreshingCategoriesMapper : ContractMapperInterface<String, List<RefreshingCategory>> {

    override fun map(from: String): List<RefreshingCategory> {
        // An empty string splits into one empty piece, so it yields a single UNKNOWN entry. Each
        // piece is trimmed, so "A, B" matches both names.
        return from.split(",").map {
            try {
                RefreshingCategory.valueOf(it.trim())
            } catch (e: IllegalArgumentException) {
                RefreshingCategory.UNKNOWN
            } catch (e: NullPointerException) {
                RefreshingCategory.UNKNOWN
            }
        }
    }

}
