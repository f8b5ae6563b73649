/*
 * Click listener for a to-do item that either toggles its check box or switches the item to view
 * mode 3.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.ui.click.ClickGuard;

import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2;

public final class ToggleClickListener implements View.OnClickListener {
    public final TodoItemViewHolder holder;

    public ToggleClickListener(TodoItemViewHolder todoItemViewHolder) {
        this.holder = todoItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompoundButton checkBox = this.holder.checkBox;
        // ClickGuard filters out repeated clicks, and a click it flags does nothing.
        if (!ClickGuard.isDoubleClickView(view)) {
            TodoItemViewHolder todoItemViewHolder = this.holder;
            int i = todoItemViewHolder.getConditionType();
            // The check box toggles only when the clicked view is the click area or the check box
            // and the condition type is 0 or 1. Every other case goes to mode 3, including clicks
            // on the text view, where ViewSetupRunnable installs this listener.
            if (!(view == todoItemViewHolder.clickArea || view == checkBox) || (i != 0 && i != 1)) {
                this.holder.viewModeListener.onViewModeChanged(3);
                return;
            }
            checkBox.toggle();
            // The announcement text is built from the Context that AccessibilityUtils2 passes in,
            // after the toggle, so it reflects the new checked state.
            AccessibilityUtils2.announce(this.holder.context, given0 -> todoItemViewHolder.buildAccessibilityText((Context) given0));
            this.holder.updateAccessibility();
        }
    }
}
