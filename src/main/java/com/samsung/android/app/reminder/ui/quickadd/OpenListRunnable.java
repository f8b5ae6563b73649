/*
 * Opens the full reminder editor from quick add, passing along the category context the delegate
 * holds when the caller supplied extras.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

public final class OpenListRunnable implements Runnable {
    public final QuickAddButtonDelegate delegate;
    public final Bundle args;

    public OpenListRunnable(QuickAddButtonDelegate delegate, Bundle args) {
        this.delegate = delegate;
        this.args = args;
    }

    @Override
    public final void run() {
        QuickAddButtonDelegate delegate = this.delegate;
        // The full add container is made visible before the editor activity starts.
        delegate.fullAddContainer.setVisibility(View.VISIBLE);
        MainListActivity listActivity = delegate.activity;
        String spaceId = delegate.listSpaceId;
        int groupType = delegate.groupType;
        Bundle extras = this.args;
        // Both keys are added only when extras exist and the space id is non-empty, so a null
        // bundle is passed through as is and gets no category.
        if (extras != null && !TextUtils.isEmpty(spaceId)) {
            extras.putString("space_id_from_add_category", spaceId);
            extras.putInt("group_type_from_add_category", groupType);
        }
        listActivity.startCreateReminder(extras);
    }
}
