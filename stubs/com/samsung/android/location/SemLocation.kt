// Stand-in for the maker's framework geofence service com.samsung.android.location (SemLocationManager, SemGeopointGeofence, SemBluetoothGeofence, SemGeopointGeofenceResult): a device without it ("sec_location" is no system service).
package com.samsung.android.location

import android.app.PendingIntent
import android.content.Intent

/** A circle around a point, id e.g. "p-12". */
class SemGeopointGeofence(val latitude: Double, val longitude: Double, val radius: Int, val id: String)

/** A Bluetooth device (by address) to come near or leave, id e.g. "o-12". */
class SemBluetoothGeofence(val bluetoothAddress: String?, val id: String)

/** The geofence service. No device service stands behind it here: nothing is registered. */
class SemLocationManager {
    /** Result codes of the service. */
    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_NOT_SUPPORTED = -2
        const val RESULT_ID_NOT_EXIST = -3
    }

    fun addGeofence(geofence: SemGeopointGeofence, intent: PendingIntent): Int = RESULT_NOT_SUPPORTED

    fun addGeofence(geofences: List<SemGeopointGeofence>, intent: PendingIntent): Int = RESULT_NOT_SUPPORTED

    fun addGeofence(geofence: SemBluetoothGeofence, intent: PendingIntent): Int = RESULT_NOT_SUPPORTED

    /** Nothing was added, so every id is unknown. */
    fun removeGeofence(id: String): Int = RESULT_ID_NOT_EXIST
}

/** The transitions a geofence broadcast reports, per geofence id. */
class SemGeopointGeofenceResult private constructor(private val transitions: Map<String, Int>) {
    val geofenceIds: List<String> get() = transitions.keys.toList()

    /** 1 entered, 2 exited; -1 for an id not in this result. */
    fun getTransition(geofenceId: String): Int = transitions[geofenceId] ?: -1

    companion object {
        /** Reads the "geofence_id"/"transition" extras of the broadcast; null when it carries none. */
        @JvmStatic
        fun createFrom(intent: Intent?): SemGeopointGeofenceResult? {
            val id = intent?.getStringExtra("geofence_id") ?: return null
            return SemGeopointGeofenceResult(mapOf(id to intent.getIntExtra("transition", -1)))
        }
    }
}
