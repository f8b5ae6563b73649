/*
 * Launches an Intent received from a reactive source from the stored configuration activity, then
 * finishes that activity.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Intent;

import reactive.core.Consumer2;

public final class BriefWidgetIntentConsumer implements Consumer2 {
    public final ConfigureBriefWidgetActivity activity;

    public BriefWidgetIntentConsumer(ConfigureBriefWidgetActivity configureBriefWidgetActivity) {
        this.activity = configureBriefWidgetActivity;
    }

    @Override // reactive.core.Consumer2
    public final void accept(Object p02) {
        Intent intent = (Intent) p02;
        int defaultId = ConfigureBriefWidgetActivity.DEFAULT_ID;
        // SINGLE_TOP reuses a matching activity already on top of the task instead of stacking a
        // copy. NO_ANIMATION suppresses the transition, so the hand-off looks instant.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ConfigureBriefWidgetActivity configureBriefWidgetActivity = this.activity;
        configureBriefWidgetActivity.startActivity(intent);
        // finish() comes after startActivity, so the next screen is already requested when this
        // one closes.
        configureBriefWidgetActivity.finish();
    }
}
