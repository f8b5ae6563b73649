package animation

import android.view.animation.PathInterpolator

/**
 * Curve of the list's own scroll animations (the app bar collapse, a list scrolled back by code):
 * the list's standard ease-out, the same curve as [TransitionUtils.INTERPOLATOR].
 */
class ScrollInterpolator : PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
