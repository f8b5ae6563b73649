/*
 * Sets an accessibility node's text to the count input's text with its edit-text state appended by
 * RepeatTextHelper. The argument must be a Context, and the result is always Unit.
 */
package app.repeat

import android.content.Context
import android.view.accessibility.AccessibilityNodeInfo
import app.calendar.repeat.RepeatTextHelper

internal class NodeTextUpdater(
    private val controller: RepeatDurationController,
    private val nodeInfo: AccessibilityNodeInfo,
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        val context = obj as Context
        val repeatListEditText = controller.view.intervalInput
        val text = RepeatTextHelper.appendEditTextState(context, repeatListEditText, repeatListEditText.text, false).toString()
        nodeInfo.text = text
        return Unit
    }
}
