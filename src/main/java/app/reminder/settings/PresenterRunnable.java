/*
 * Runs one of two unrelated actions chosen by kind. Kind 0 refreshes a SyncSettingsHelper's sync
 * switch; any other value enables the add view reached through a ContentsEditViewHolder's adapter.
 */
package app.reminder.settings;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.ContentsEditViewHolder;

public final class PresenterRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public PresenterRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // target is a SyncSettingsHelper for kind 0, a ContentsEditViewHolder otherwise
        switch (kind) {
            case 0 :
                ((SyncSettingsHelper)target).refreshSyncSwitch();
                return;
            default :
                ((ContentsEditViewHolder)target).adapter.getAdapterCallback().addView.getAddViewCallback().onEnabledChanged(true);
                return;
        }
    }
}
