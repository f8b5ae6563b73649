/*
 * Reports the host to accessibility services as unselected, whatever the default setup set.
 */
package alarm.subscreen

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class SilentAccessibilityDelegate : View.AccessibilityDelegate() {
    public override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.setSelected(false)
    }
}
