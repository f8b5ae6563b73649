/*
 * Runs one of two actions chosen by kind. Kind 0 ends a share fragment's image save early: it
 * broadcasts a timeout carrying the reminder's uuid and then finishes at once. Any other kind
 * tells a search list activity that a reminder was added. The target is cast to the type its kind
 * implies.
 */
package app.share;

import android.content.Intent;

import com.samsung.android.app.reminder.base.utils.AlarmUtils;
import com.samsung.android.app.reminder.ui.list.search.SearchListActivity;

import app.log2.AppLogger;

public final class ShareTimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public ShareTimeoutTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ShareFragment shareFragment = (ShareFragment) obj;
                AppLogger.logInfo("ShareFragment", "forcedFinishSave");
                // The timeout is sent before finishImmediately, so listeners learn of it even
                // though the fragment stops waiting.
                AlarmUtils.sendLocalBroadcast(shareFragment.getContext(), new Intent("com.samsung.android.app.reminder.IMAGE_LOADING_TIMEOUT").putExtra("uuid", shareFragment.presenter.reminder.getUuid()));
                shareFragment.finishImmediately();
                return;
            default:
                ((SearchListActivity) obj).onReminderAdded();
                return;
        }
    }
}
