/*
 * Listens for fold-state changes; each change only reads the static instance counter of
 * AddActivity.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import fold.FoldStateListener;

public final class ActivityEventListener implements FoldStateListener {
    @Override
    public final void onStateChanged() {
        int i = AddActivity.instanceCount;
    }
}
