/*
 * Carries bookmark search inputs: an optional query, optional start and end DateTime bounds and a
 * limit. equals and hashCode both draw on exactly these four values and leave namespace and id
 * out.
 */
package com.google.android.appfunctions.schema.common.v1.browser

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

class FindBookmarksParams internal constructor(
    val limit: Int,
    val startDate: DateTime?,
    val endDate: DateTime?,
    val namespace: String,
    val id: String,
    val query: String?,
) {

    override fun hashCode(): Int {
        return Objects.hash(query, startDate, endDate, limit)
    }

    /**
     * Kotlin == on the nullable query and dates treats two nulls as equal, so a null bound matches
     * only another null bound.
     */
    override fun equals(other: Any?): Boolean {
        return other is FindBookmarksParams
        && this.query == other.query
        && this.startDate == other.startDate
        && this.endDate == other.endDate
        && this.limit == other.limit
    }
}
