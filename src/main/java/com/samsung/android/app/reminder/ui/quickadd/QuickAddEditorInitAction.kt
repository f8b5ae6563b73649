/*
 * When invoked, finishes any running transition with a flag-reset callback, queues the editor
 * scroll fading for a later UI pass, may scroll to the selected entry, and finally flags the list
 * adapter to request focus.
 */
package com.samsung.android.app.reminder.ui.quickadd


class QuickAddEditorInitAction(val quickAddBottomSheetFragment: QuickAddBottomSheetFragment) :
    Function0<Any?> {
    override fun invoke(): Any? {
        quickAddBottomSheetFragment.transitionAnimator?.finishAnimation(
            ResetFlagAction(
                quickAddBottomSheetFragment
            )
        )
        quickAddBottomSheetFragment.editorAreaTextScrollView.post { quickAddBottomSheetFragment.setEditorScrollFading() }
        // Scrolls only while attached, not in voice mode, not dismissed and with a state value of
        // 0; a null state value never equals 0.
        if (quickAddBottomSheetFragment.isAdded && !quickAddBottomSheetFragment.isVoiceMode() &&
            (quickAddBottomSheetFragment.stateData
                .value as Int?) == 0 &&
            !quickAddBottomSheetFragment.isDismissed
        ) {
            quickAddBottomSheetFragment.scrollToSelected()
        }
        quickAddBottomSheetFragment.addListAdapter.isFocusRequested = true
        return Unit
    }
}
