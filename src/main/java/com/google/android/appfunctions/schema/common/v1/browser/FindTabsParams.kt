/*
 * Carries tab search inputs; two instances are equal, and hash alike, when query and limit match,
 * whatever their namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.browser

import java.util.Objects

class FindTabsParams internal constructor(
    val namespace: String,
    val id: String,
    val query: String?,
    val limit: Int,
) {

    override fun hashCode(): Int {
        return Objects.hash(query, limit)
    }

    override fun equals(other: Any?): Boolean {
        return other is FindTabsParams
        && this.query == other.query
        && this.limit == other.limit
    }
}
