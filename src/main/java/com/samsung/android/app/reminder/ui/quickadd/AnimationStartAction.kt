/*
 * Runs when the quick-add sheet's transition animation starts: it blurs the background and updates
 * the sheet button's visibility. It then copies either the hint or the typed text into the
 * animated frame's edit text.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import android.widget.EditText
import com.samsung.android.app.reminder.R

class AnimationStartAction(
    val presenter: QuickAddBottomSheetFragment,
    val visible: Boolean
) : Function0<Unit> {
    override fun invoke() {
        presenter.applyBlurBackground()
        presenter.buttonDelegate?.setSheetVisible(visible, false)
        // Without a transition animator there is no frame to fill, so only the blur and visibility
        // steps run.
        val animator = presenter.transitionAnimator ?: return
        if (presenter.showHintText || presenter.addListAdapter.plainContents?.text.isNullOrEmpty()) {
            val fallbackHint = presenter.buttonDelegate?.owner?.layoutContainer
                ?.findViewById<View>(R.id.quick_add_layout_essential)
                ?.findViewById<EditText>(R.id.edit_text)
                ?.hint
            val hintText = fallbackHint ?: ""
            // An empty hint or empty text leaves the frame's edit text as it was.
            if (hintText.isNotEmpty()) {
                val quickAddEditText = animator.frameView.findViewById<QuickAddEditText>(R.id.edit_text)
                quickAddEditText.setText(hintText)
            }
        } else {
            val text = presenter.addListAdapter.plainContents?.text ?: ""
            if (text.isNotEmpty()) {
                val quickAddEditText = animator.frameView.findViewById<QuickAddEditText>(R.id.edit_text)
                quickAddEditText.setText(text)
            }
        }
    }
}
