package com.samsung.android.app.reminder.ui.common.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** List changes told to the user: spoken to a screen reader, or felt as a short tick. */
object ListEventUtils {
    /** Speaks the event's text while a screen reader is on (AccessibilityUtils2.announce). */
    @JvmStatic
    fun sendEvent(context: Context?, event: (Context) -> String?) {
        if (context == null) {
            return
        }
        AccessibilityUtils2.announce(context) { ctx: Any? -> event(ctx as Context) ?: "" }
    }

    /** A short haptic tick, as for a confirmed save. */
    @JvmStatic
    fun performFeedback(context: Context?) {
        val vibrator = context?.getSystemService(Vibrator::class.java) ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        }
    }
}
