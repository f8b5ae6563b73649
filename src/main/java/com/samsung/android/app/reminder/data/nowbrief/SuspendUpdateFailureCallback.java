/*
 * When the callback completes, logs a warning that fetching the reminder for the suspended card
 * update failed, then removes the daily review card through DailyReviewCard.removeCard().
 */
package com.samsung.android.app.reminder.data.nowbrief;

import app.log2.Logger2;

public final class SuspendUpdateFailureCallback implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    @Override
    public final void onComplete() {
        Logger2.logWarn("DailyReviewCard", "[suspendUpdateCard] getReminder failed");
        DailyReviewCard.removeCard();
    }
}
