/*
 * Dispatches a Consumer call on kind. 0 passes the argument to a StateUpdateLambda target. Any
 * other value sets the top and bottom margins of the passed constraint layout params from the
 * scroll view's dimension resources.
 */
package alarm

import com.samsung.android.app.reminder.ui.quickadd.CustomNestedScrollView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import java.util.function.Consumer

class ActionConsumer(
    private val target: Any,
    private val kind: Int,
) : Consumer<Any?> {

    /**
     * A ClassCastException is thrown when target or argument does not match the types that the
     * kind expects.
     */
    override fun accept(argument: Any?) {
        when (kind) {
            0 -> {
                val lambda: StateUpdateLambda = target as StateUpdateLambda

                lambda.invoke(argument)
            }
            else -> {
                val view: CustomNestedScrollView = target as CustomNestedScrollView

                val params: ConstraintLayoutParams = argument as ConstraintLayoutParams
                // Top and bottom margins come from two dimension resources
                val topMargin = view.context.resources.getDimensionPixelSize(2131167329)
                params.topMargin = topMargin
                params.bottomMargin = view.context.resources.getDimensionPixelSize(2131167328)
            }
        }
    }
}
