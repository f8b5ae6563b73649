/*
 * Click handler that calls the cover activity's onBackPressed, so the click acts like the back
 * key.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final QuickAddCoverActivity activity;

    public BackClickListener(QuickAddCoverActivity quickAddCoverActivity) {
        this.activity = quickAddCoverActivity;
    }

    @Override
    public final void onClick(View view) {
        int request = QuickAddCoverActivity.DEFAULT_REQUEST;
        this.activity.onBackPressed();
    }
}
