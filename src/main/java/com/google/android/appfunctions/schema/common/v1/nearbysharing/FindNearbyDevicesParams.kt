/*
 * Holds filters for finding nearby devices: optional name, type, availability and timeout, plus a
 * required maxResults. Equality and hashing use these five fields and skip namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.nearbysharing

class FindNearbyDevicesParams(
    val namespace: String,
    val id: String,
    val deviceName: String?,
    val deviceType: String?,
    val isAvailable: Boolean?,
    val timeoutMillis: Long?,
    val maxResults: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is FindNearbyDevicesParams) {
            return false
        }
        // isAvailable is a nullable Boolean, so null, true and false are three distinct values
        // here. A null filter equals only another null.
        return deviceName == other.deviceName &&
            deviceType == other.deviceType &&
            isAvailable == other.isAvailable &&
            timeoutMillis == other.timeoutMillis &&
            maxResults == other.maxResults
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(
            this.deviceName,
            this.deviceType,
            this.isAvailable,
            this.timeoutMillis,
            this.maxResults,
        )
    }
}
