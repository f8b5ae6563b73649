/*
 * Hides the editor area container and, when the host has a button delegate, clears its owner's
 * sheetShowing flag; the callback always returns Unit.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.keyguard.ViewVisibility

class HideEditorAreaAction2(
    private val host: QuickAddBottomSheetFragment,
) : Function0<Any> {

    override fun invoke(): Any {
        val target = host.editorAreaContainer
        ViewVisibility.setVisibleOrGone(target, false)
        val delegate2 = host.buttonDelegate
        if (delegate2 != null) {
            val owner = delegate2.owner
            owner.sheetShowing = false
        }
        return Unit
    }
}
