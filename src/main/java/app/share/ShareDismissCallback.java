package app.share;

import app.log2.AppLogger;
import app.snackbar.BaseSnackBar;
import app.snackbar.SnackBar;
import app.snackbar.SnackBarCallback;

/**
 * When the snackbar closes, the share screen finishes at once if a finish was already requested;
 * otherwise a finish is requested.
 */
public final class ShareDismissCallback extends SnackBarCallback {
    public final ShareFragment fragment;

    public ShareDismissCallback(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override
    public final void onDismissed(BaseSnackBar bar) {
        SnackBar snackBar = (SnackBar) bar;
        ShareFragment shareFragment = this.fragment;
        // Requires presenter.reminder to be non-null; otherwise this log throws.
        AppLogger.logInfo("ShareFragment", "onDismissed " + shareFragment.presenter.reminder.getUuid());
        if (shareFragment.finishRequested) {
            shareFragment.finishImmediately();
        } else {
            shareFragment.requestFinish();
        }
    }
}
