/*
 * Handles a click on one attached file's delete control. It logs a delete-attachment analytics
 * event, then asks the add-reminder presenter, reached through the adapter, to remove that file.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.view.View;

import app.analytics.SamsungAnalyticsHelper;

import appcontext.AppContextHolder;

import ui.addreminder.AddReminderListener;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;

public final class AttachedFileClickListener implements View.OnClickListener {
    public final AttachedImageAdapter adapter;
    public final AttachedFile file;

    public AttachedFileClickListener(AttachedImageAdapter attachedImageAdapter, AttachedFile attachedFile) {
        this.adapter = attachedImageAdapter;
        this.file = attachedFile;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddReminderListener addPresenter = this.adapter.presenter;
        // The screen id comes from the presenter model's isCopy flag: the copy-screen id when it
        // is true, otherwise the add-reminder id. The cast assumes the adapter's presenter is an
        // AddPresenterImpl.
        SamsungAnalyticsHelper.logEventInternal(AppContextHolder.getContext(), !((AddPresenterImpl) addPresenter).model.isCopy ? R.string.screen_IDS_RMD_BODY_ADD_REMINDER_ABB : R.string.screen_IDS_RMD_BODY_ADD_REMINDER_COPY, R.string.event_IDS_RMD_BUTTON_DELETE_ATTACHMENT, null, null);
        ((AddPresenterImpl) addPresenter).removeImage(this.file);
    }
}
