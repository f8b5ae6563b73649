package animation

import android.view.animation.PathInterpolator

/** Motion of the condition rows' layout transitions (bounds change and fade). */
object TransitionUtils {
    /** The list's standard ease-out curve (also used by the add screen's row animations). */
    @JvmField
    val INTERPOLATOR = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
}
