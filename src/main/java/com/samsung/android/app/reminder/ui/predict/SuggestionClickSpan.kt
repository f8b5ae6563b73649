/*
 * Clickable span over a suggestion; a click clears the highlight, passing the item's removable
 * flag.
 */
package com.samsung.android.app.reminder.ui.predict

import android.text.style.ClickableSpan
import android.view.View

/**
 * 建议片段点击监听器
 * 继承自 ClickableSpan，用于拦截建议片段的点击事件
 */
class SuggestionClickSpan(
    val manager: SuggestionTextManager,
    val item: PredictionSpan
) : ClickableSpan() {

    /**
     * Each new span replaces the TextView's long-click and key listeners. The listeners depend
     * only on the manager, so the last span created wins.
     */
    init {
        // 初始化时绑定 TextView 的长按和键盘监听器
        val textView = manager.textView
        val longClickListener = SpanLongClickListener(manager)
        textView.setOnLongClickListener(longClickListener)

        val keyListener = KeyDeleteListener(manager)
        textView.setOnKeyListener(keyListener)
    }

    override fun onClick(widget: View) {
        // 点击时触发：清除高亮
        manager.clearHighlight(true, item.removable)
    }

}
