/*
 * Window focus listener that lets the add recycler view hold a one-shot action to run when its
 * window regains focus.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.ViewTreeObserver;

/**
 * Runs the recycler view's pending action once its window gains focus.
 */
public final class WindowFocusListener implements android.view.ViewTreeObserver.OnWindowFocusChangeListener {
    public final AddRecyclerView recyclerView;

    public WindowFocusListener(AddRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            kotlin.jvm.functions.Function0<kotlin.Unit> action = recyclerView.focusChangedAction;
            if (action != null) {
                action.invoke();
            }
            // The action is cleared after it is invoked, so each stored action runs at most once.
            recyclerView.focusChangedAction = null;
        } else {
            // Losing focus runs nothing, and any stored action keeps waiting for the next time
            // focus returns.
            int state = AddRecyclerView.UNKNOWN_TOOL_TYPE;
        }
    }
}
