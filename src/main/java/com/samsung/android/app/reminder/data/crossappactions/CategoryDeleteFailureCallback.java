/*
 * Logs at info level that categories could not be deleted when the action ends.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class CategoryDeleteFailureCallback implements ActionCallback {
    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public final void onComplete() {
        Logger2.logInfo("CategoryFunctions", "Failed to delete categories");
    }
}
