/*
 * Applies one elevation progress value to every elevation target of the controller. It also hands
 * the curve to each target that reports blur support.
 */
package app.scroll

class ElevationUpdater(private val controller: FloatingAnimationController) : Function2<Any?, Any?, Any?> {
    override fun invoke(progress: Any?, curve: Any?): Any? {
        val floatProgress = progress as Float
        val cubicCurve = curve as androidx.core.view.y_2
        for (target in controller.elevationTargets) {
            target.setElevation(floatProgress)
            if (!target.supportsBlur()) continue
            target.applyBlurCurve(cubicCurve)
        }
        return Unit
    }
}
