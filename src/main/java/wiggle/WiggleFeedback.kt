package wiggle

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** Haptic feedback given when a typed value is refused (e.g. a picker value out of range). */
object WiggleFeedback {
    /** Plays a short haptic effect; [type] 9 is the refused-input feedback, which is a double click. */
    @JvmStatic
    fun performFeedback(type: Int, context: Context?) {
        val vibrator = context?.getSystemService(Vibrator::class.java) ?: return
        if (!vibrator.hasVibrator()) {
            return
        }
        val effect = if (type == 9) VibrationEffect.EFFECT_DOUBLE_CLICK else VibrationEffect.EFFECT_TICK
        vibrator.vibrate(VibrationEffect.createPredefined(effect))
    }
}
