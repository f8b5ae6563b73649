package app.alert

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Vibrator
import android.telephony.TelephonyManager
import app.log2.Logger2
import app.util4.AlarmUtils
import java.io.IOException

/**
 * Plays one ringing alert: the ringtone on the alarm stream (through MediaPlayerController, looped)
 * and the vibration pattern (through VibratorController), as the play mode allows. AlertController
 * sets the mode and volume; timers and the call listener pause and resume it.
 *
 * Play mode flags: 1 sound, 16 vibration, 17 both, 256 silent, 0 nothing (during calls).
 */
class AlertPlayer(val context: Context) {

    companion object {
        private const val TAG = "AlertPlayer"
        const val MODE_SOUND = 1
        const val MODE_VIBRATE = 16
    }

    /** TelephonyManager.EXTRA_STATE_* of the current call. */
    var callState: String = TelephonyManager.EXTRA_STATE_IDLE

    /** Ringtone volume level from the ringtone picker (seek bar, 0..15). */
    var alarmVolume: Int = 11

    val defaultRingtoneUri: Uri = AlarmUtils.getDefaultRingtoneUri(context)
    var ringtoneUri: Uri? = null

    /** Vibration pattern index of the device's vibration patterns. */
    var vibrationPattern: Int = 0

    /** Current play mode flags. */
    var flags: Int = 0

    var isPaused = false
    var isMotionStopped = false
    var isMotionLocked = false
    var isVolumeIncreasing = false
    var isSoundMuted = false
    var isVibrationMuted = false
    var isFinishing = false
    var audioFocusGained = false

    /** Alarm stream volume before the alert changed it; -1 when there is nothing to restore. */
    var originalMusicVolume: Int = -1
    var audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    var mediaPlayerController: MediaPlayerController? = null

    private var vibratorController: VibratorController? = null
    private var vibrating = false
    private var volume = 1.0f
    private val focusListener = AudioFocusListener(this)
    private var focusRequest: AudioFocusRequest? = null

    /** Relative volume (0..1) the ringtone starts with; the increase timer raises it. */
    fun setVolumeLevel(level: Float) {
        setVolume(level)
    }

    fun setVolume(level: Float) {
        volume = level.coerceIn(0.0f, 1.0f)
        mediaPlayerController?.setVolume(volume)
    }

    fun setPlayMode(mode: Int) {
        Logger2.logInfo(TAG, "setPlayMode : $mode")
        val changed = flags != mode
        flags = mode
        if (changed && mediaPlayerController != null) {
            // A running alert follows the new mode right away.
            stop()
            resume()
        }
    }

    /** Starts (or keeps) the sound and vibration the mode allows; nothing while paused. */
    fun resume() {
        if (isPaused || isFinishing || isMotionStopped) {
            return
        }
        if (flags and MODE_SOUND != 0 && !isSoundMuted) {
            startSound()
        } else {
            pauseSound()
        }
        if (flags and MODE_VIBRATE != 0 && !isVibrationMuted) {
            startVibration()
        } else {
            stopVibration()
        }
    }

    fun pause() {
        pauseSound()
        stopVibration()
    }

    fun stop() {
        val player = mediaPlayerController?.mediaPlayer
        if (player != null) {
            try {
                player.stop()
            } catch (e: IllegalStateException) {
                Logger2.logError(TAG, "stop : $e")
            }
        }
        releaseMediaPlayer()
        stopVibration()
    }

    fun release() {
        releaseMediaPlayer()
        releaseAudioFocus()
    }

    /** Restarts the vibration, e.g. after the screen went off and the system cut it. */
    fun resetVibrate() {
        stopVibration()
        if (!isPaused && !isVibrationMuted && flags and MODE_VIBRATE != 0) {
            startVibration()
        }
    }

    /** The volume ramp ends here; the timers see the flag and leave the volume alone. */
    fun stopVolumeTimers() {
        isVolumeIncreasing = false
    }

    private fun startSound() {
        val controller = mediaPlayerController
        val current = controller?.mediaPlayer
        if (current != null && current.isPlaying) {
            return
        }
        if (controller != null && current != null) {
            // Prepared before and paused: carry on.
            try {
                current.start()
                current.setVolume(volume, volume)
                return
            } catch (e: IllegalStateException) {
                releaseMediaPlayer()
            }
        }
        requestAudioFocus()
        applyAlarmStreamVolume()
        val newController = MediaPlayerController(context)
        newController.callback = PlayerHolder(this)
        val player = newController.mediaPlayer ?: return
        player.setOnErrorListener(MediaPlayerErrorListener(newController))
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        try {
            val uri = ringtoneUri
            if (uri != null) {
                player.setDataSource(context, uri)
            } else {
                newController.setDefaultDataSource()
            }
            player.isLooping = true
            player.prepare()
            player.setVolume(volume, volume)
            player.start()
            newController.volume = volume
            mediaPlayerController = newController
        } catch (e: IOException) {
            Logger2.logError(TAG, "startSound : $e")
            player.release()
            newController.mediaPlayer = null
        } catch (e: IllegalStateException) {
            Logger2.logError(TAG, "startSound : $e")
            player.release()
            newController.mediaPlayer = null
        }
    }

    private fun pauseSound() {
        val player = mediaPlayerController?.mediaPlayer ?: return
        try {
            if (player.isPlaying) {
                player.pause()
            }
        } catch (e: IllegalStateException) {
            Logger2.logError(TAG, "pause : $e")
        }
    }

    private fun startVibration() {
        if (vibrating) {
            return
        }
        val controller = vibratorController ?: VibratorController(context).also { vibratorController = it }
        controller.play(vibrationPattern)
        vibrating = true
    }

    private fun stopVibration() {
        if (!vibrating) {
            return
        }
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.cancel()
        // A new controller plays again on the next start.
        vibratorController = null
        vibrating = false
    }

    /** Sets the alarm stream to the picker's level once, remembering the old volume. */
    private fun applyAlarmStreamVolume() {
        val manager = audioManager ?: return
        if (originalMusicVolume == -1) {
            originalMusicVolume = manager.getStreamVolume(AudioManager.STREAM_ALARM)
        }
        val max = manager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        // The picker's seek bar runs 0..15; the stream may have another range.
        val level = (alarmVolume.coerceIn(0, 15) * max + 7) / 15
        manager.setStreamVolume(AudioManager.STREAM_ALARM, level, 0)
    }

    private fun requestAudioFocus() {
        val manager = audioManager ?: return
        if (focusRequest != null) {
            return
        }
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()
            )
            .setOnAudioFocusChangeListener(focusListener)
            .build()
        audioFocusGained = manager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        focusRequest = request
    }

    fun releaseAudioFocus() {
        val request = focusRequest ?: return
        audioManager?.abandonAudioFocusRequest(request)
        focusRequest = null
        audioFocusGained = false
    }

    fun releaseMediaPlayer() {
        val controller = mediaPlayerController ?: return
        controller.mediaPlayer?.release()
        controller.mediaPlayer = null
        mediaPlayerController = null
    }
}
