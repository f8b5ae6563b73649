/*
 * Runnable that aligns the item's click area with its text. For multi-line text it pins the area
 * to the top, with a margin that centres the check box in the first line. For single-line text it
 * centres the area vertically with no margin.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.Gravity;
import android.widget.LinearLayout;

public final class TextAlignRunnable implements Runnable {
    public final TodoItemViewHolder holder;

    public TextAlignRunnable(TodoItemViewHolder todoItemViewHolder) {
        this.holder = todoItemViewHolder;
    }

    public final void run() {
        TodoItemViewHolder todoItemViewHolder = this.holder;
        // Nothing happens when the holder has no click area.
        if (todoItemViewHolder.clickArea != null) {
            // The cast requires the click area's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) todoItemViewHolder.clickArea.getLayoutParams();
            if (todoItemViewHolder.textView.getLineCount() > 1) {
                // Example: a line height of 60 and a check box height of 40 give a top margin of
                // 10. If the check box is as tall as the line or taller, the margin is not
                // positive and the existing topMargin is kept.
                int lineHeight = (todoItemViewHolder.textView.getLineHeight() - todoItemViewHolder.checkBox.getHeight()) / 2;
                if (lineHeight > 0) {
                    layoutParams.topMargin = lineHeight;
                }
                layoutParams.gravity = Gravity.TOP;
            } else {
                layoutParams.topMargin = 0;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            }
            todoItemViewHolder.clickArea.setLayoutParams(layoutParams);
        }
    }
}
