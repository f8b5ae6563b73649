/*
 * Carries history lookup inputs: optional start and end dates, an optional query and a limit.
 * equals and hashCode use these four values and skip namespace and id, so a null query equals only
 * another null query.
 */
package com.google.android.appfunctions.schema.common.v1.browser

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

class GetHistoriesParams internal constructor(
    val limit: Int,
    val startDate: DateTime?,
    val endDate: DateTime?,
    val namespace: String,
    val id: String,
    val query: String?,
) {

    override fun hashCode(): Int {
        return Objects.hash(startDate, endDate, query, limit)
    }

    override fun equals(other: Any?): Boolean {
        return other is GetHistoriesParams
        && this.startDate == other.startDate
        && this.endDate == other.endDate
        && this.query == other.query
        && this.limit == other.limit
    }
}
