/*
 * Runs the given action on dismiss only while the shared BooleanRef is still false, so the action
 * fires only when no click listener holding that ref marked a button press first.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class ConditionDismissListener(
    booleanRef: Ref.BooleanRef,
    dismissAction: Runnable
) :
    DialogInterface.OnDismissListener {
    private val clicked: Ref.BooleanRef
    private val dismissAction: Runnable

    init {
        clicked = booleanRef
        this.dismissAction = dismissAction
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!clicked.element) {
            dismissAction.run()
        }
    }
}
