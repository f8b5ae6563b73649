/*
 * When run, copies the held TrashItem's attached files through the static
 * BaseListContract.copyAttachedFiles, then reports the same item to the presenter's list view
 * through onReminderUpdated. The copy comes first, so the view is told only after it returns.
 */
package com.samsung.android.app.reminder.ui.list;

import app.reminder.attachment.TrashItem;

public final class ItemActionRunnable implements Runnable {
    public final BaseListContract presenter;
    public final TrashItem reminder;

    public ItemActionRunnable(BaseListContract baseListContract, TrashItem trashItem) {
        this.presenter = baseListContract;
        this.reminder = trashItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseListContract baseListContract = this.presenter;
        TrashItem trashItem = this.reminder;
        BaseListContract.copyAttachedFiles(trashItem);
        baseListContract.getListView().onReminderUpdated(trashItem);
    }
}
