/*
 * Accessibility delegate for the count input that lets the platform fill the node, then replaces
 * the node's text through NodeTextUpdater.
 */
package app.repeat

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import java.util.Optional

internal class RepeatAccessibilityDelegate(
    private val controller: RepeatDurationController,
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo,
    ) {
        // Called first so the replaced text is not overwritten; with a null context the default
        // text stays.
        super.onInitializeAccessibilityNodeInfo(host, info)
        val controller = this.controller
        Optional
            .ofNullable(controller.context)
            .ifPresent { NodeTextUpdater(controller, info).invoke(it) }
    }
}
