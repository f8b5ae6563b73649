/*
 * An accessibility delegate for a repeat row's interval field. It replaces the node's text with
 * the field's current text combined with its edit state by RepeatTextHelper.
 */
package app.repeat.holder

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.calendar.repeat.RepeatTextHelper

class ItemAccessibilityDelegate(private val holder: RepeatItemViewHolder) :
    View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        view: View,
        accessibilityNodeInfo: AccessibilityNodeInfo
    ) {
        // The default node info is filled first, and only its text is then overwritten.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo)
        val context = holder.context
        holder.binding.editText.apply {
            accessibilityNodeInfo.text = RepeatTextHelper.appendEditTextState(
                context,
                this,
                text,
                true
            )
        }
    }
}
