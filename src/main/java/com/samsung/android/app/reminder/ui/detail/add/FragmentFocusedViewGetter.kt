/*
 * Returns the focused view of a FragmentActivity, or null when no view currently holds focus.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.view.View
import androidx.fragment.app.FragmentActivity

class FragmentFocusedViewGetter : (FragmentActivity) -> View? {
    override fun invoke(obj: FragmentActivity): View? {
        return obj.currentFocus
    }
}
