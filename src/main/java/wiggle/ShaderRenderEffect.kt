/*
 * Supplies a RenderEffect built from a RuntimeShader and arranges its setup: prepare decodes the
 * shared dither texture into ReminderRepository.cachedBitmap, then queues a ClearFocusRunnable
 * with it unless ready is set. buildRenderEffect needs shader to be set before it is called.
 */
package wiggle

import com.samsung.android.app.reminder.R

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import ui.view.RenderEffectBase

class ShaderRenderEffect : RenderEffectBase() {
    var shader: RuntimeShader? = null
    var count = 0
    var positionsX: FloatArray? = null
    var positionsY: FloatArray? = null
    var scales: FloatArray? = null
    var colors: FloatArray? = null
    var ready = false

    override fun buildRenderEffect(): RenderEffect =
        shader?.let { sh ->
            RenderEffect.createRuntimeShaderEffect(sh, "inputShader")
        }!!

    override fun currentShader(): RuntimeShader? = shader

    // Decodes the shared texture once, then queues shader setup unless it is already done.
    override fun prepare(context: Context) {
        if (ReminderRepository.cachedBitmap == null) {
            ReminderRepository.cachedBitmap =
                BitmapFactory.decodeResource(context.resources, R.drawable.dither)
        }
        if (ready) return
        // A failed decode leaves the cache null, so no setup is queued.
        val bitmap = ReminderRepository.cachedBitmap ?: return
        enqueue(ClearFocusRunnable(this, bitmap))
    }

    companion object {
        /** Массив длины [size] с копией [values]; недостающие слоты — нулями. */
        @Suppress("LoopToCallChain")
        fun copyFloats(size: Int, values: FloatArray): FloatArray {
            val result = FloatArray(size)
            var i = 0
            var j = 0
            // values.size must not exceed size, or result[j] throws; size 4 with values [1, 2]
            // gives [1, 2, 0, 0].
            while (i < values.size) {
                result[j] = values[i]
                i++
                j++
            }
            return result
        }
    }
}
