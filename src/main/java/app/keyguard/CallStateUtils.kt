/*
 * Reports whether the device is in a cellular call or a call-like audio session. isInVoipCall runs
 * its audio test inside a try, so any exception there counts as false, and then ORs in the
 * telephony check, so a cellular call always makes it return true.
 */
package app.keyguard

import android.content.Context
import android.media.AudioManager
import android.telephony.TelephonyManager
import android.util.Log
import semcompat.semIsRecordActive
import semcompat.semIsVoiceCallActive

object CallStateUtils {
    private const val TAG = "CallStateUtils"

    fun isInCallState(context: Context): Boolean {
        val callState = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).callState
        Log.i(TAG, "isInCallState callState = $callState")
        // Any state but idle (0), such as ringing or off-hook, counts as in call.
        return callState != 0
    }

    fun isInVoipCall(context: Context): Boolean {
        return try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            Log.i(TAG, "mAudioManager.isVoiceCallActive = " + audioManager.semIsVoiceCallActive())
            Log.i(TAG, "mAudioManager.isRecordActive = " + audioManager.semIsRecordActive(-1))
            // True when a voice call and recording are both active, or when no voice call and no
            // telephony call exist but the audio mode is in-call, communication or ringtone.
            val semIsVoipCallActive = if (audioManager.semIsVoiceCallActive() && audioManager.semIsRecordActive(-1)
                || !audioManager.semIsVoiceCallActive() && !isInCallState(context)
                && (audioManager.mode == AudioManager.MODE_IN_CALL || audioManager.mode == AudioManager.MODE_IN_COMMUNICATION || audioManager.mode == AudioManager.MODE_RINGTONE)
            ) {
                true
            } else {
                false
            }
            Log.i(TAG, "isInVoipCall = $semIsVoipCallActive")
            Log.i(TAG, "audioManager.getMode() = " + audioManager.mode)
            semIsVoipCallActive
        } catch (e: Exception) {
            Log.i(TAG, ExceptionFormatter.appendException(e, StringBuilder("Exception Exception e = ")))
            false
        } || isInCallState(context)
    }
}
