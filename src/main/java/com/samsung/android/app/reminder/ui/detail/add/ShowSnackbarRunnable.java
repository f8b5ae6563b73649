/*
 * Shows a snackbar with the stored message, using the context and root view of the fragment that
 * the owner returns at run time.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.utils.SnackBarUtils;

public final class ShowSnackbarRunnable implements Runnable {
    public final AddViewImpl owner;
    public final String message;

    public ShowSnackbarRunnable(AddViewImpl owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        AddViewImpl owner = this.owner;
        SnackBarUtils.showSnackBar(owner.getFragment().getContext(), owner.getFragment().getView(), message);
    }
}
