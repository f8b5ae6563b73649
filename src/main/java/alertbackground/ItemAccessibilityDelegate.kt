/*
 * Describes a color item to accessibility services: a state description from
 * SelectedStateView.describeSelection, a selected flag fixed when the delegate is built, and an
 * option-button role text.
 */
package alertbackground

import com.samsung.android.app.reminder.R

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class ItemAccessibilityDelegate(val itemView: SelectedStateView, val selected: Boolean) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, nodeInfo: AccessibilityNodeInfoCompat) {
        // The unwrapped node is the same platform object nodeInfo wraps, so changes to it appear
        // in nodeInfo.
        val accessibilityNodeInfo: AccessibilityNodeInfo = nodeInfo.unwrap()
        super.onInitializeAccessibilityNodeInfo(host, nodeInfo)
        nodeInfo.setStateDescription(SelectedStateView.describeSelection(itemView))
        accessibilityNodeInfo.setSelected(selected)
        accessibilityNodeInfo.getExtras()
            .putCharSequence("AccessibilityNodeInfo.roleDescription", itemView.context.getString(R.string.accessibilty_role_option_button))
    }
}
