/*
 * Ends a share screen once its image saving finishes or is cancelled. A finished broadcast acts
 * only if its uuid extra matches the uuid of the fragment presenter's reminder. A cancel broadcast
 * acts whatever reminder it concerns. Both paths unregister this receiver before asking the
 * fragment to finish, so a later broadcast is not handled again.
 */
package app.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Objects;

import app.log2.AppLogger;

public final class ImageLoadingReceiver extends BroadcastReceiver {
    public final ShareFragment fragment;

    public ImageLoadingReceiver(ShareFragment shareFragment) {
        super();
        this.fragment = shareFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null context or intent is logged and ignored. The logged flag shows whether the
        // context was the missing one.
        if (context == null || intent == null) {
            AppLogger.logError("ShareFragment", "cannot handle mImageSaveFinishedReceiver " + Objects.isNull(context));
            return;
        }
        AppLogger.logInfo("ShareFragment", "onReceive " + intent.getAction());
        ShareFragment shareFragment = this.fragment;
        if ("com.samsung.android.app.reminder.IMAGE_LOADING_FINISHED".equals(intent.getAction())) {
            String stringExtra = intent.getStringExtra("uuid");
            // TextUtils.equals treats two nulls as equal, so a missing extra matches a reminder
            // whose uuid is also null. Broadcasts for any other uuid are ignored.
            if (TextUtils.equals(stringExtra, shareFragment.presenter.reminder.getUuid())) {
                AppLogger.logInfo("ShareFragment", "image saving finished: " + stringExtra);
                shareFragment.unregisterLoadImageReceiver();
                shareFragment.requestFinish();
            }
        } else if ("com.samsung.android.app.reminder.IMAGE_LOADING_CANCELLED".equals(intent.getAction())) {
            AppLogger.logInfo("ShareFragment", "image saving cancelled by: " + intent.getStringExtra("reason"));
            shareFragment.unregisterLoadImageReceiver();
            shareFragment.requestFinish();
        }
    }
}
