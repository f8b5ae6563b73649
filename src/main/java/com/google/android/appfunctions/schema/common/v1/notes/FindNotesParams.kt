/*
 * Holds a note search by an optional query and optional start and end DateTime values, with a
 * limit. Equality and hashing use those four fields.
 */
package com.google.android.appfunctions.schema.common.v1.notes

class FindNotesParams(
    val limit: Int,
    val startTime: com.google.android.appfunctions.schema.common.v1.types.DateTime?,
    val endTime: com.google.android.appfunctions.schema.common.v1.types.DateTime?,
    val namespace: String,
    val id: String,
    val query: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is FindNotesParams) {
            return false
        }
        // Either time bound may be null. Params with only startTime set differ from params with
        // only endTime set, even at the same instant.
        return query == other.query &&
            startTime == other.startTime &&
            endTime == other.endTime &&
            limit == other.limit
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.query, this.startTime, this.endTime, this.limit)
    }
}
