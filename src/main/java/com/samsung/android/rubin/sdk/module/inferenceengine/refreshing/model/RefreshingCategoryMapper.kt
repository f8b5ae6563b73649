/*
 * Maps one category name to its RefreshingCategory constant, or to UNKNOWN when no constant has
 * that name.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class RefreshingCategoryMapper : ContractMapperInterface<String, RefreshingCategory> {

    override fun map(from: String): RefreshingCategory {
        return try {
            // Unlike the list mapper, this does not trim the name, so surrounding spaces give
            // UNKNOWN.
            RefreshingCategory.valueOf(from)
        } catch (e: IllegalArgumentException) {
            RefreshingCategory.UNKNOWN
        } catch (e: NullPointerException) {
            RefreshingCategory.UNKNOWN
        }
    }
}
