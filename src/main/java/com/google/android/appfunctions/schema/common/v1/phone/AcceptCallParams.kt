package com.google.android.appfunctions.schema.common.v1.phone

import java.util.Objects

/** Parameters for accepting an incoming call. */
data class AcceptCallParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    val firstFlag: Boolean?,
    val secondFlag: Boolean?,
    val thirdFlag: Boolean?
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // Two params differing only in namespace or id compare equal, so a set or map keyed on
        // them keeps just one of the two.
        if (other !is AcceptCallParams) return false
        return firstFlag == other.firstFlag && secondFlag == other.secondFlag && thirdFlag == other.thirdFlag
    }

    /**
     * Hashes the same three flags that equals compares, so equal objects always share a hash code.
     */
    override fun hashCode(): Int = Objects.hash(firstFlag, secondFlag, thirdFlag)
}
