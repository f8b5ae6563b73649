/*
 * Returns the given activity's currently focused view, or null if nothing has focus.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.app.Activity
import android.view.View

class FocusedViewGetter : (Activity) -> View? {
    override fun invoke(obj: Activity): View? {
        return obj.currentFocus
    }
}
