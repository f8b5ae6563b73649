package app.ui.animation

import android.util.Property
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleWaveView

/**
 * Lets an ObjectAnimator drive the circleSize of a CircleWaveView through a typed property instead
 * of a reflected setter.
 */
class CircleSizeProperty(type: Class<Float>?, name: String?) : Property<CircleWaveView, Float>(type, name) {

    /**
     * Sets the circle size of the given view.
     *
     * @param object The target object to set the value on
     * @param value  The new value to set
     */
    override fun set(`object`: CircleWaveView, value: Float) {
        `object`.setCircleSize(value)
    }

    override operator fun get(`object`: CircleWaveView): Float {
        return `object`.getCircleSize()
    }
}
