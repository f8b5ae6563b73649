package deviceid

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import app.deviceid.ipc.DeviceIdProxy
import app.log2.Logger2

/**
 * Reads the device id once the device id service is bound, stores it in the helper and unbinds:
 * the id does not change while the process runs.
 */
class DeviceIdServiceConnection(
    private val helper: DeviceIdHelper,
    private val context: Context
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service == null) {
            Logger2.error("DeviceIdHelper", "onServiceConnected: binder is null")
            return
        }
        val proxy = DeviceIdProxy()
        proxy.remote = service
        try {
            helper.deviceId = proxy.getDeviceId()
            Logger2.info("DeviceIdHelper", "device id received")
        } catch (e: RemoteException) {
            Logger2.error("DeviceIdHelper", "Failed to get device id : " + e.message)
        }
        try {
            context.unbindService(this)
        } catch (e: IllegalArgumentException) {
            Logger2.error("DeviceIdHelper", "unbind failed : " + e.message)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Logger2.info("DeviceIdHelper", "onServiceDisconnected")
    }
}
