/*
 * Adds a click action to a template item's accessibility node. The action is labeled with the
 * save_action string from the holder's context, so accessibility services offer that label for
 * clicking.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.samsung.android.app.reminder.R

class TemplateItemAccessibilityDelegate(
    val holder: TemplateItemViewHolder
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(v, info)
        info.addAction(
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                holder.itemView.getContext().getString(R.string.save_action)
            )
        )
    }
}
