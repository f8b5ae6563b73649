package deviceid

import android.content.ServiceConnection

/**
 * Process-wide holder of the advertising device id (OAID): read from the device id service where it
 * is bound, otherwise the Android id set at start-up. serviceConnection is created once and reused
 * for every bind.
 */
class DeviceIdHelper private constructor() {

    @Volatile
    var deviceId: String? = null

    var serviceConnection: ServiceConnection? = null

    companion object {
        @Volatile
        private var instance: DeviceIdHelper? = null

        @JvmStatic
        fun getInstance(): DeviceIdHelper =
            instance ?: synchronized(this) {
                instance ?: DeviceIdHelper().also { instance = it }
            }
    }
}
