/*
 * Plays the device's default ringtone through one MediaPlayer, which is created on construction
 * along with the ringtone Uri. setDefaultDataSource then loads that Uri, and setVolume changes
 * loudness during playback. mediaPlayer can be set to null from outside, as
 * MediaPlayerErrorListener does, so each method checks it first.
 */
package app.alert

import app.log2.Logger2
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.log2.AppLogger
import app.util4.AlarmUtils
import java.io.IOException

class MediaPlayerController(mContext: Context) {
    val ringtoneUri: Uri
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    val context: Context = mContext
    /**
     * Gives the setter a different JVM name so it does not clash with the setVolume(Float) method
     * below, which has the same signature.
     */
    @set:JvmName("setStoredVolume")
    var volume: Float = 1.0f
    var playbackState = 0
    var callback: PlayerHolder? = null

    @Synchronized
    fun initMediaPlayer() {
        AppLogger.logInfo(TAG, "initMediaPlayer")
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
    }

    /**
     * Property initializers run first, so mediaPlayer is already non-null here and initMediaPlayer
     * only logs. ringtoneUri has no initializer, so it must be assigned in this block.
     */
    init {
        initMediaPlayer()
        ringtoneUri = AlarmUtils.getDefaultRingtoneUri(mContext)

    }

    fun setDefaultDataSource() {
        if (mediaPlayer == null) {
            AppLogger.logError(TAG, "setDefaultDataSource: mMediaPlayer is null")
            return
        }
        try {
            mediaPlayer!!.setDataSource(context, ringtoneUri)
        } catch (ex: IOException) {
            Logger2.logError(TAG, "setDefaultDataSource: $ex")
        }
    }

    fun setVolume(volume: Float) {
        // If nothing is playing, the call is ignored and volume keeps its old value, such as the
        // default 1.0.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            AppLogger.logInfo(
                TAG,
                "setVolume : $volume"
            )
            this.volume = volume
            mediaPlayer!!.setVolume(volume, volume)
        }
    }

    companion object {
        const val TAG = "MediaPlayerController"
    }
}
