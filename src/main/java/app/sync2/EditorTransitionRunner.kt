/*
 * Wraps two unrelated no-argument actions behind one function object, picked by kind at
 * construction.
 */
package app.sync2

import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragment
import com.samsung.android.app.reminder.ui.quickadd.QuickAddButtonDelegate2
import com.samsung.android.app.reminder.ui.quickadd.QuickAddTransitionRunnable
import kotlin.jvm.internal.Ref

// kind 0 reports the size of a held list; any other kind starts the editor transition
class EditorTransitionRunner(private val kind: Int, private val target: Any) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // Here target must be a Ref.ObjectRef holding a list, otherwise the cast throws
            // ClassCastException.
            0 -> return (target as Ref.ObjectRef<List<*>>).element.size
            else -> {
                target as QuickAddBottomSheetFragment
                target.buttonDelegate?.let {
                    // Marks the sheet as showing on the delegate's owner; skipped when no button
                    // delegate is set.
                    it.owner.sheetShowing = true
                }
                target.enterTransition = null
                // Clearing enterTransition first and posting to the editor container runs the
                // transition on a later pass of that view's queue rather than now.
                target.editorAreaContainer.post(QuickAddTransitionRunnable(target, true))
                return Unit
            }
        }
    }
}
