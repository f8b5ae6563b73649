package app.alarm2

import android.os.Bundle
import android.view.View

import android.view.accessibility.AccessibilityNodeInfo
class AccessibilityActionDelegate(val presenter: AlarmPopupView) : View.AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // A click runs the same handler as a tap, and
        // the default handling still follows.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            AlarmPopupView.onButtonClick(this.presenter, host)
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
