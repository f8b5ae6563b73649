/*
 * Logs an error when fetching space categories fails. The shared INSTANCE can be reused because
 * the class holds no state.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class FetchCategoriesFailureCallback implements ActionCallback {
    public static final FetchCategoriesFailureCallback INSTANCE = new FetchCategoriesFailureCallback();

    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public final void onComplete() {
        Logger2.logError("FunctionsUtils", "getSpaceCategories fail");
    }
}
