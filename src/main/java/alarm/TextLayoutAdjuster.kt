/*
 * Adjusts an AlarmFragment's layout around a text view. If the owner reports the text as
 * ellipsized, it adds a tooltip with the full text. It then sets the content layout's vertical
 * bias in the root constraint layout from the line count and, on foldables, screen size and
 * orientation. The supplier always returns true.
 */
package alarm

import android.content.res.Configuration
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintSet
import text.highlight.CommonUiUtils
import java.util.function.Supplier

class TextLayoutAdjuster(
    private val owner: AlarmFragment,
    private val textView: TextView,
) : Supplier<Any> {

    override fun get(): Any {
        fun computeState(): Boolean {
            // Only exactly two lines counts as multi-line, so one or three lines use 0.23.
            var isMultiLine = textView.lineCount == 2
            val layout = textView.layout
            val line = textView.lineCount

            if (owner.isEllipsized(layout, line)) {
                TooltipCompat.setTooltipText(textView, textView.text)
            }

            if (owner.contentLayout != null) {
                val set = ConstraintSet()

                var ratio: Float = when {
                    isMultiLine -> 0.19f
                    else -> 0.23f
                }

                // For example, a two-line text on a foldable in landscape with a smallest width of
                // 600 dp gets 0.15, not 0.19.
                val smallestWidth = owner.resources.configuration.smallestScreenWidthDp
                // A foldable in landscape with a smallest width from 441 to 641 dp
                // overrides both ratios with 0.15.
                if (smallestWidth in 441..641 &&
                    CommonUiUtils.isFoldableDevice() &&
                    owner.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
                    ratio = 0.15f
                }
                // Cloning the root's current constraints first means applyTo keeps every other
                // constraint and changes only the bias.
                set.clone(owner.rootLayout)
                val clickThroughView = owner.contentLayout!!
                val constraint = set.getConstraint(clickThroughView.id)
                constraint.layout.verticalBias = ratio

                val rootView = owner.rootLayout
                set.applyTo(rootView)
            }

            val result = true
            return result
        }

        return computeState()
    }

}
