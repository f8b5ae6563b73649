package com.samsung.android.app.reminder.base.utils

import android.content.DialogInterface
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ShareStats
import kotlin.jvm.internal.Ref

class ConditionDismissListener(
    booleanRef: Ref.BooleanRef,
    dismissAction: ShareStats
) :
    DialogInterface.OnDismissListener {
    private val clicked: Ref.BooleanRef
    private val dismissAction: ShareStats

    init {
        clicked = booleanRef
        this.dismissAction = dismissAction
    }

    /**
     * The action runs only for dismissals that did not come from a button click sharing this ref.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!clicked.element) {
            dismissAction.run()
        }
    }
}
