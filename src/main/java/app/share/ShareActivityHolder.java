/*
 * Carries one share activity as a single value, for example the argument that ShareLaunchConsumer
 * receives.
 */
package app.share;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

public final class ShareActivityHolder {
    public final ShareActivity activity;

    public ShareActivityHolder(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }
}
