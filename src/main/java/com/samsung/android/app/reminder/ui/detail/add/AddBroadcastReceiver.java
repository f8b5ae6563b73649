/*
 * Broadcast receiver that makes the add fragment's presenter refresh its UI state on every
 * received intent, whatever its action or extras.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AddBroadcastReceiver extends BroadcastReceiver {
    public final AddFragment fragment;

    public AddBroadcastReceiver(AddFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The view state's component must be an AddPresenterImpl when a broadcast arrives.
        AddPresenterImpl addPresenterImpl = (AddPresenterImpl) fragment.getViewState().component;
        addPresenterImpl.refreshUiState();
    }
}
