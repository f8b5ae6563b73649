/*
 * Receives telephony call-state callbacks and turns the integer state into the TelephonyManager
 * EXTRA_STATE string kept in AlertController.callState. It then copies that string onto the
 * controller's AlertPlayer. Playback changes only when the state differs from the one stored
 * before the callback. Entering ringing or off-hook mutes and pauses the player. Any other new
 * state clears the motion stop flag, registers the motion sensor again and resumes the player.
 * AlertController creates this listener, registers it in its init block and unregisters it in
 * close().
 */
package app.alert

import android.media.MediaPlayer
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import app.log2.Logger2

/**
 * 电话状态监听器
 *
 * 监听电话状态变化（响铃/通话中/空闲）：
 * - 响铃或通话中时暂停播放
 * - 通话结束后恢复播放
 *
 * 使用 TelephonyCallback
 */
class AlertCallStateListener(
    val controller: AlertController
) : TelephonyCallback(), TelephonyCallback.CallStateListener {

    override fun onCallStateChanged(state: Int) {
        // Captured before the switch so that the change check further down compares against the
        // state held before this callback; a repeated callback with the same state leaves playback
        // alone.
        val previousState = controller.callState
        
        // Any value other than these three leaves controller.callState untouched, which also makes
        // the change check below false, so nothing is paused or resumed.
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                Logger2.logInfo("AlertController", "PhoneStateListener - CALL_STATE_RINGING")
                controller.callState = TelephonyManager.EXTRA_STATE_RINGING
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                Logger2.logInfo("AlertController", "PhoneStateListener - CALL_STATE_OFFHOOK")
                controller.callState = TelephonyManager.EXTRA_STATE_OFFHOOK
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                controller.callState = TelephonyManager.EXTRA_STATE_IDLE
                Logger2.logInfo("AlertController", "PhoneStateListener - CALL_STATE_IDLE")
            }
        }
        
        // 同步到播放器
        val player = controller.alertPlayer
        // The player's callState is refreshed on every callback, even when the state did not
        // change; once removePlayer() has cleared alertPlayer, only the controller's string is
        // updated.
        if (player != null) {
            val callState = controller.callState
            Logger2.logInfo("AlertPlayer", "setCallState callstate = " + callState)
            player.callState = callState
        }
        
        // 状态变化时处理播放
        if (controller.callState != previousState) {
            when (controller.callState) {
                TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_RINGING -> {
                    // 通话中或响铃：暂停播放
                    if (player != null) {
                        Logger2.logInfo("AlertPlayer", "pause")
                        player.isPaused = true
                        val mediaPlayerController = player.mediaPlayerController
                        if (mediaPlayerController != null) {
                            Logger2.logInfo("MediaPlayerController", "pause")
                            val mediaPlayer: MediaPlayer? = mediaPlayerController.mediaPlayer
                            if (mediaPlayer != null) {
                                mediaPlayer.setVolume(0.0f, 0.0f)
                                mediaPlayer.pause()
                            }
                        }
                        player.pause()
                    }
                }
                else -> {
                    // 恢复播放
                    if (player != null) {
                        // Leaving a call clears the motion stop flag and registers the motion
                        // listener again, so onMotionEvent no longer returns early on
                        // isMotionStopped after the call.
                        player.isMotionStopped = false
                        controller.registerMotionSensor()
                        player.isPaused = false
                        Logger2.logInfo("AlertPlayer", "resume")
                        player.resume()
                    }
                }
            }
        }
    }
}
