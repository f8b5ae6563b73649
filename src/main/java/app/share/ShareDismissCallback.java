/*
 * Closes the share fragment when its snackbar goes away. If a finish was already requested, it
 * finishes at once; otherwise it requests a finish. The event code is not checked, so every kind
 * of dismissal behaves the same.
 */
package app.share;

import app.log2.AppLogger;

import com.google.android.material.snackbar.Snackbar;


public final class ShareDismissCallback extends Snackbar.Callback {
    public final ShareFragment fragment;

    public ShareDismissCallback(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public final void onDismissed(Snackbar bar, int event) {
        Snackbar snackBar = bar;
        ShareFragment shareFragment = this.fragment;
        AppLogger.logInfo("ShareFragment", "onDismissed " + shareFragment.presenter.reminder.getUuid());
        if (shareFragment.finishRequested) {
            shareFragment.finishImmediately();
        } else {
            shareFragment.requestFinish();
        }
    }
}
