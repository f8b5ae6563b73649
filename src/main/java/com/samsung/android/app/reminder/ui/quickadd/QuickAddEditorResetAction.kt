/*
 * When invoked, marks the button delegate owner's sheet as showing if a delegate exists, clears
 * the fragment's enter transition, and posts a transition runnable built with false.
 */
package com.samsung.android.app.reminder.ui.quickadd


class QuickAddEditorResetAction(val quickAddBottomSheetFragment: QuickAddBottomSheetFragment) :
    Function0<Any?> {
    override fun invoke(): Any? {
        if (quickAddBottomSheetFragment.buttonDelegate != null) {
            quickAddBottomSheetFragment.buttonDelegate!!.owner.sheetShowing = true
        }
        quickAddBottomSheetFragment.setEnterTransition(null)
        // Posting defers the transition to a later pass of the UI queue, after the enter
        // transition has been cleared.
        quickAddBottomSheetFragment.editorAreaContainer.post(
            QuickAddTransitionRunnable(quickAddBottomSheetFragment, false)
        )
        return Unit
    }
}
