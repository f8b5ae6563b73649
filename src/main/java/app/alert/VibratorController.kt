/*
 * Vibrates the device with a pattern picked by an integer id, which SemCompat turns into a
 * waveform played with notification-usage audio attributes. The system Vibrator is looked up
 * during the first call to play and kept in a field afterwards.
 */
package app.alert

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import app.log2.AppLogger
import semcompat.SemCompat

class VibratorController(private val context: Context) {
    private var vibrator: Vibrator? = null

    fun play(vibPattern: Int) {
        if (vibrator == null) {
            AppLogger.logInfo(
                TAG,
                "play- audioStream:" + AudioManager.STREAM_ALARM + ", vibPattern:" + vibPattern
            )
            // Notification usage matches the TYPE_NOTIFICATION type handed to the waveform below.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            val vibe = SemCompat.semCreateWaveform(
                vibPattern,
                0,
                "TYPE_NOTIFICATION"
            )
            if (vibrator == null) {
                // The lock lives in the companion object, so every instance shares it while
                // fetching the service.
                synchronized(VibratorController.lock) {
                    vibrator = context.getSystemService("vibrator") as Vibrator
                }
            } else {
                AppLogger.logInfo(TAG, "getAlarmVibrator - mVibrator instance already exists")
            }
            vibrator?.vibrate(vibe, audioAttributes)
        }
    }

    companion object {
        const val TAG = "VibratorController"
        private val lock = Object()
    }
}
