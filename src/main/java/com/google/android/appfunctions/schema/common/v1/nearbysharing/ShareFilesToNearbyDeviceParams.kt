/*
 * Names a target device and the file URIs to send to it. Equality and hashing use only those two
 * fields.
 */
package com.google.android.appfunctions.schema.common.v1.nearbysharing

class ShareFilesToNearbyDeviceParams(
    val namespace: String,
    val id: String,
    val targetDeviceId: String,
    val files: List<com.google.android.appfunctions.schema.common.v1.types.Uri>,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is ShareFilesToNearbyDeviceParams) {
            return false
        }
        // files are compared in order, so the same URIs listed in a different order make unequal
        // params. An empty list equals only another empty list.
        return targetDeviceId == other.targetDeviceId && files == other.files
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.targetDeviceId, this.files)
    }
}
