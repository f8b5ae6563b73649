/*
 * On dismiss, runs the runnable unless a click listener sharing the BooleanRef has already set it,
 * so closing the dialog without pressing a button triggers the fallback.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissRunnableListener(
    booleanRef: Ref.BooleanRef,
    runnable: Runnable
) :
    DialogInterface.OnDismissListener {
    private val clicked: Ref.BooleanRef
    private val dismissAction: Runnable

    init {
        clicked = booleanRef
        dismissAction = runnable
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!clicked.element) {
            dismissAction.run()
        }
    }
}
