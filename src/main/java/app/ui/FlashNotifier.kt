package app.ui

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.log2.Logger2

/**
 * The system's camera flash notification while an alarm rings: when the user turned it on in the
 * accessibility settings, the camera flash blinks until the alarm is stopped, muted or turned over.
 */
object FlashNotifier {
    private const val TAG = "FlashNotifier"
    private const val BLINK_INTERVAL_MS = 500L

    private val handler = Handler(Looper.getMainLooper())
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null
    private var torchOn = false
    private var blinkRunnable: Runnable? = null

    /** The system setting "camera_flash_notification" (flash notifications) is on. */
    @JvmStatic
    fun isFlashNotificationOn(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, "camera_flash_notification", 0) != 0

    /** Starts blinking the flash of the first camera that has one; a second start is ignored. */
    @JvmStatic
    fun startFlashNotification(context: Context) {
        if (blinkRunnable != null) return
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
        val id = try {
            manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (e: Exception) {
            Logger2.logError(TAG, "startFlashNotification: $e")
            null
        } ?: return
        cameraManager = manager
        cameraId = id
        val runnable = object : Runnable {
            override fun run() {
                setTorch(!torchOn)
                handler.postDelayed(this, BLINK_INTERVAL_MS)
            }
        }
        blinkRunnable = runnable
        handler.post(runnable)
    }

    /** Stops the blinking and leaves the flash off. */
    @JvmStatic
    fun stopFlashNotification(context: Context) {
        blinkRunnable?.let { handler.removeCallbacks(it) }
        blinkRunnable = null
        if (torchOn) setTorch(false)
        cameraManager = null
        cameraId = null
    }

    private fun setTorch(on: Boolean) {
        val manager = cameraManager ?: return
        val id = cameraId ?: return
        try {
            manager.setTorchMode(id, on)
            torchOn = on
        } catch (e: Exception) {
            Logger2.logError(TAG, "setTorchMode: $e")
            torchOn = false
        }
    }
}
