/*
 * Callbacks for a floating toolbar. Implementers must supply the update hook and the height, and
 * the other two default to no-ops.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;

public interface FloatingToolbarAware {
    default void onToolbarReset() {
    }

    default void onToolbarVisibilityChanged(boolean visible) {
    }

    void onUpdateFloatingToolbarAware(View view);

    int getFloatingToolbarHeight();
}
