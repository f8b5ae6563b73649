/*
 * When Delete is pressed down and the cursor sits exactly at the end of a selected time or place
 * range, asks the manager to clear that highlight, passing the range's removable flag.
 */
package com.samsung.android.app.reminder.ui.predict

import android.view.KeyEvent
import android.view.View

class KeyDeleteListener(
    val manager: SuggestionTextManager
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // 判断：是否是退格键 (KEYCODE_DEL) 并且按下的动作 (ACTION_DOWN)
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {

            // 获取当前所有的建议片段
            val ranges = listOf(manager.timeRange, manager.placeRange).filter { it.selected }

            // 遍历检查
            for (item in ranges!!) {
                // 判断：当前光标位置是否紧贴着当前建议片段的结尾
                if (manager.textView.selectionStart == item.end) {
                    // 触发删除逻辑
                    manager.clearHighlight(true, item.removable)
                }
            }
        }
        // Returning false lets the EditText still handle the key, so the character before the
        // cursor is deleted as well.
        return false
    }
}
