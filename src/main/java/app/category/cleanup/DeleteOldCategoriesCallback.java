/*
 * Completion callback that writes one info log line under the DeleteShareCategoryUseCase tag and
 * does nothing else.
 */
package app.category.cleanup;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class DeleteOldCategoriesCallback implements ActionCallback {
    @Override
    public final void onComplete() {
        Logger2.logInfo("DeleteShareCategoryUseCase", "Failed to delete old categories");
    }
}
