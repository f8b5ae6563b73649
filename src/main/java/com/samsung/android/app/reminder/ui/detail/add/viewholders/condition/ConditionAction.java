package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

/**
 * One step the condition area runs on its views (expand/collapse the rows, hand an alarm to the
 * controller).
 */
public interface ConditionAction {
    void perform();
}
