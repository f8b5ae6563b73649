/*
 * On success, passes the stored message id and the model's context to the trash-status notifier in
 * NetworkUtils.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import app.log2.NetworkUtils;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class ShowMessageOnSuccess implements SuccessCallback {
    public final AddModel state;
    public final int messageId;

    public ShowMessageOnSuccess(AddModel state, int messageId) {
        this.state = state;
        this.messageId = messageId;
    }

    @Override
    public final void onSuccess() {
        // The context is read from the model when the callback fires, not when this object is
        // built.
        NetworkUtils.notifyTrashStatusToMyFiles(this.messageId, this.state.context);
    }
}
