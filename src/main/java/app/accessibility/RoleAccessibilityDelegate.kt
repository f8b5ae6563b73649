/*
 * Overrides a view's accessibility node from nullable fields and sends accessibility actions to a
 * custom handler. When the node is built, the base delegate fills it first. Each non-null field is
 * then applied in a fixed order, so null keeps what the view reported and later steps can replace
 * earlier ones. Every incoming action id goes to customActionHandler before the base delegate sees
 * it.
 */
package app.accessibility

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import java.util.function.Function
import java.util.function.Supplier

class RoleAccessibilityDelegate : AccessibilityDelegateCompat() {
    var roleDescription: String? = null
    var isButton: Boolean? = null
    var text: String? = null
    @JvmField
    var stateDescription: CharSequence? = null
    @JvmField
    var longClickable: Boolean? = null
    var clickable: Boolean? = null
    var heading: Boolean? = null
    @JvmField
    var focusable: Boolean? = null
    @JvmField
    var checkable: Boolean? = null
    @JvmField
    var selected: Boolean? = null
    @JvmField
    var enabled: Boolean? = null
    var hintText: Boolean? = null
    var tooltipEnabled: Boolean? = null
    /**
     * Suppliers are called on every node build, so an action's id and label can change between
     * builds; a supplier that returns null drops its action for that build.
     */
    var customActions: ArrayList<Supplier<Pair<Int, CharSequence>?>>? = null
    var customActionHandler: Function<Int, Boolean?>? = null
    var contentDescription: CharSequence? = null
    var checked: Boolean? = null

    /** Label of the long-click action (the list rows' name for text). */
    var actionLabel: String?
        get() = text
        set(value) {
            text = value
        }

    /** The list rows' name for customActions. */
    var actions: ArrayList<Supplier<Pair<Int, CharSequence>?>>?
        get() = customActions
        set(value) {
            customActions = value
        }

    /** The list rows' name for customActionHandler. */
    var onActionsPerformed: Function<Int, Boolean?>?
        get() = customActionHandler
        set(value) {
            customActionHandler = value
        }

    /**
     * Set by rows whose selection is their state; the selected flag below is what the node
     * reports for it (services read it as the row's state).
     */
    var stateDescriptionRequired: Boolean = false

    /** Title the row is read by (kept with the content description it was built from). */
    var titleDescription: CharSequence? = null

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        val nodeInfoImpl = info.unwrap()
        // Runs before any override so the view's own values are in place first; each block below
        // replaces a value only when its field is non-null.
        super.onInitializeAccessibilityNodeInfo(host, info)
        val isButton = isButton
        if (isButton != null && isButton) {
            info.setClassName("android.widget.Button")
        }
        val text = text
        if (text != null) {
            // Adds an action with id 32 whose label is text; when performed, that id also reaches
            // customActionHandler first.
            info.addAction(AccessibilityActionCompat(32, text))
        }
        val customActions = customActions?.takeIf { it.isNotEmpty() }
        if (customActions != null) {
            for (supplier in customActions) {
                // Each supplier is queried once per build; pair.first becomes the action id and
                // pair.second its label, and an empty list behaves like null.
                val action = supplier.get()
                if (action != null) {
                    info.addAction(AccessibilityActionCompat(action.first, action.second))
                }
            }
        }
        val roleDescription = roleDescription
        if (roleDescription != null) {
            // The role description travels in the node's extras under this key rather than through
            // a setter.
            nodeInfoImpl.extras.putCharSequence("AccessibilityNodeInfo.roleDescription", roleDescription)
        }
        val stateDescription = stateDescription
        if (stateDescription != null) {
            info.setStateDescription(stateDescription)
        }
        val heading = heading
        if (heading != null) {
            nodeInfoImpl.setHeading(heading)
        }
        val focusable = focusable
        if (focusable != null) {
            info.setFocusable(focusable)
        }
        val checkable = checkable
        if (checkable != null) {
            val isCheckable = checkable
            info.setCheckable(isCheckable)
            // With checkable false, the content description becomes the current one (or the node
            // text when there is none), then ", ", then a string resource; "Alarm" gives "Alarm, "
            // plus that string, and an empty or missing description leaves just the resource
            // string.
            if (!isCheckable) {
                var checkedStateDescription = host.context.getString(2131954049)
                var contentDescription: CharSequence? = nodeInfoImpl.contentDescription
                if (contentDescription == null) {
                    contentDescription = info.text
                }
                var baseDescription: String? = contentDescription?.toString()
                if (baseDescription == null) {
                    baseDescription = ""
                }
                baseDescription = baseDescription.takeIf { it.isNotEmpty() }
                if (baseDescription != null) {
                    var formatted = (baseDescription + ", " + checkedStateDescription)
                    if (formatted == null) {
                        formatted = checkedStateDescription
                    }
                    checkedStateDescription = formatted
                }
                info.setContentDescription(checkedStateDescription)
            }
        }
        val contentDescription = contentDescription
        // Applied after the checkable block, so an explicit contentDescription replaces the text
        // built there.
        if (contentDescription != null) {
            info.setContentDescription(contentDescription)
        }
        val checked = checked
        if (checked != null) {
            info.setChecked(checked)
        }
        val selected = selected
        if (selected != null) {
            nodeInfoImpl.setSelected(selected)
        }
        val enabled = enabled
        if (enabled != null) {
            nodeInfoImpl.setEnabled(enabled)
        }
        val clickable = clickable
        if (clickable != null) {
            val isClickable = clickable
            info.setClickable(isClickable)
            // Turning clickable off also strips the click action, so the node neither reports
            // itself clickable nor lists a click action.
            if (!isClickable) {
                nodeInfoImpl.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            }
        }
        val longClickable = longClickable
        if (longClickable != null) {
            nodeInfoImpl.setLongClickable(longClickable)
        }
        val tooltipEnabled = tooltipEnabled
        // Only a true value acts, clearing the tooltip text; false and null leave it unchanged,
        // and hintText below works the same way for the hint.
        if (tooltipEnabled != null && tooltipEnabled) {
            nodeInfoImpl.setTooltipText(null)
        }
        val hintText = hintText
        if (hintText != null && hintText) {
            nodeInfoImpl.setHintText(null)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // A null handler or a null result counts as unhandled; only a true result skips the base
        // delegate.
        val consumed = customActionHandler?.apply(action) ?: false
        return consumed || super.performAccessibilityAction(host, action, args)
    }
}
