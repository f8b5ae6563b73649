package com.samsung.android.app.reminder.ui.list.main;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

/**
 * Logs the space id and the two order values once a category move succeeds.
 */
public final class MoveCategoryOrderCallback implements SuccessCallback {
    public final SpaceCategory f$0;
    public final long f$1;
    public final long f$2;

    public MoveCategoryOrderCallback(SpaceCategory spaceCategory, long j, long j2) {
        this.f$0 = spaceCategory;
        this.f$1 = j;
        this.f$2 = j2;
    }

    @Override
    public final void onSuccess() {
        String str = "moveCategoryOrder " + this.f$0.getSpaceId() + " " + this.f$1 + " " + this.f$2;
        Logger2.logInfo("MainListPresenter", str);
    }
}
