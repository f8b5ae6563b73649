/*
 * Finishes the share activity behind a BundleUtil host after logging the cancel. A host that is
 * not a ShareActivity fails the cast.
 */
package app.share;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.function.Consumer;

import app.log2.AppLogger;

public final class ShareCancelHandler implements Consumer {
    @Override
    public final void accept(Object obj) {
        ShareActivity shareActivity = (ShareActivity) ((BundleUtil) obj);
        shareActivity.getClass();
        AppLogger.logInfo("ShareActivity", "onCancel");
        shareActivity.finish();
    }
}
