/*
 * Represents one discovered device identified by nearbyDeviceId. Equality and hashing use that id,
 * the name, the type and the online state, and ignore namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.nearbysharing

class NearbyDevice(
    val namespace: String,
    val id: String,
    val nearbyDeviceId: String,
    val deviceName: String,
    val deviceType: String?,
    val isOnline: Boolean?,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is NearbyDevice) {
            return false
        }
        // The same device seen first with isOnline true and then with null compares unequal.
        return nearbyDeviceId == other.nearbyDeviceId &&
            deviceName == other.deviceName &&
            deviceType == other.deviceType &&
            isOnline == other.isOnline
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(
            this.nearbyDeviceId,
            this.deviceName,
            this.deviceType,
            this.isOnline,
        )
    }
}
