/*
 * State listener that recomputes the bottom menu's scroll padding on each state change, unless the
 * soft input is shown.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.utils.StateListener2;

public final class ReminderCallbackListener implements StateListener2 {
    public final AddBottomMenu presenter;

    public ReminderCallbackListener(AddBottomMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean changed) {
        AddBottomMenu addBottomMenu = presenter;
        // While the soft input is shown, the padding is left as it is.
        if (!addBottomMenu.softInputShown) {
            addBottomMenu.updateScrollPadding();
        }
    }
}
