package app.alarm2

import android.os.Bundle
import android.view.View

class AccessibilityActionDelegate(val presenter: AlarmPopupView) : View.AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Action 16 is AccessibilityNodeInfo.ACTION_CLICK. It runs the same handler as a tap, and
        // the default handling still follows.
        if (action == 16) {
            AlarmPopupView.onButtonClick(this.presenter, host)
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
