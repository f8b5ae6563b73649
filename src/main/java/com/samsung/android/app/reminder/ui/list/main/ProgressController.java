package com.samsung.android.app.reminder.ui.list.main;

import android.app.Dialog;

/**
 * The target of a deferred progress close (DeferredRunnable of any type but 0 and 1): the screen
 * whose progress dialog is dismissed once the posted work has run.
 */
public final class ProgressController {
    public final Screen fragment;

    public ProgressController(Dialog progressDialog) {
        this.fragment = new Screen(progressDialog);
    }

    /** The screen part that holds the shown progress dialog. */
    public static final class Screen {
        public final Dialog progressDialog;

        public Screen(Dialog progressDialog) {
            this.progressDialog = progressDialog;
        }
    }
}
