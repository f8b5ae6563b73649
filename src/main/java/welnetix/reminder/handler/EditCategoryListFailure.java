package welnetix.reminder.handler;

import android.content.Context;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import app.log3.WelnetixUtils;

import java.util.ArrayList;

/**
 * Callback handling failures when fetching the reminder list for a category.
 *
 * Builds the category result with an empty reminder list and returns it to the client.
 */
public final class EditCategoryListFailure implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    public final Context context;
    public final SpaceCategory spaceCategory;
    public final callbacks.ReminderCallback callback;

    public EditCategoryListFailure(EditReminderCategoryHandler editReminderCategoryHandler, Context context, SpaceCategory spaceCategory2, callbacks.ReminderCallback reminderCallback) {
        this.context = context;
        this.spaceCategory = spaceCategory2;
        this.callback = reminderCallback;
    }

    @Override
    public void onComplete() {
        WelnetixUtils.logInfo("[EDIT REMINDER CATEGORY ACTION HANDLER] Get reminder list failed");
        // An empty list still produces a category result, so the client gets a reply even when
        // loading fails.
        ArrayList arrayList = new ArrayList();
        String buildCategoryResult = EditReminderCategoryHandler.buildCategoryResult(this.context, this.spaceCategory, arrayList);
        WelnetixUtils.logDebugIfEnabled("[EDIT REMINDER CATEGORY ACTION HANDLER] Result: " + buildCategoryResult);
        this.callback.onResult(buildCategoryResult);
    }
}
